package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galravo.easytodo.core.models.Tag
import kotlinx.coroutines.CoroutineScope

/**
 * Fills a lazy list with the tags matching the creator field text, each row wired to select,
 * deselect, edit and delete actions.
 */
internal class TagListContent(
    private val tagCreatorFieldState: TagCreatorFieldState,
    private val tagsList: SnapshotStateList<Tag>,
    private val selectedTags: SnapshotStateMap<String, Tag>,
    private val editingTag: MutableState<Tag?>,
    private val onTagSelectDeselect: (Tag, Boolean, Collection<Tag>) -> Unit,
    private val scope: CoroutineScope,
    private val dao: TagDao,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Blank or whitespace-only text shows every tag; otherwise the trimmed text is matched
        // anywhere in a title, ignoring case, so "wo" matches "Work".
        val filteredTagsList = if (tagCreatorFieldState.createTagText.trim().isEmpty()) {
            tagsList
        } else {
            tagsList.filter {
                it.title.contains(
                    other = tagCreatorFieldState.createTagText.trim(),
                    ignoreCase = true,
                )
            }
        }
        // The placeholder is added in place of rows, so an empty filter result still shows
        // something.
        if (filteredTagsList.isEmpty()) {
            lazyColumn.item {
                emptyTagsPlaceholder()
            }
        }
        // Keying rows by uuid keeps each row's state attached to its tag when filtering shifts
        // indexes.
        val tagKey: (Tag) -> Any = { it.uuid }
        val tagType: (Tag) -> Any? = { null }
        lazyColumn.items(
            count = filteredTagsList.size,
            key = { index -> tagKey(filteredTagsList[index]) },
            contentType = { index -> tagType(filteredTagsList[index]) },
        ) { index ->
            val tag = filteredTagsList[index]
            // Compares by equality, so only the tag currently held in editingTag shows in edit
            // mode.
            val isEditing = editingTag.value == tag
            TagSelectionItem(
                tag = tag,
                isSelected = selectedTags.containsKey(tag.uuid),
                selectTag(selectedTags, tag, onTagSelectDeselect),
                deselectTag(selectedTags, tag, onTagSelectDeselect),
                isEditing,
                editTag(tag, editingTag),
                deleteTag(scope, tag, dao, tagsList),
                deleteTagRequest(scope, tag, dao, tagsList),
            )
        }
    }
}
