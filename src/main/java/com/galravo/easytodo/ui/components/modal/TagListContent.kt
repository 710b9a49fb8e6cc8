/*
 * Fills a lazy column with tag rows filtered by the text typed in the tag creator field, and adds
 * a placeholder item when no tag matches. Each row gets its own handler objects for selecting,
 * deselecting, toggling edit mode, renaming and deleting. These handlers are built from the shared
 * selected-tag map, editing-tag state, tags list, coroutine scope and DAO.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.stringResource
import kotlinx.coroutines.CoroutineScope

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
        // Trimmed text drives the filter: empty or whitespace-only text keeps every tag, otherwise
        // a tag stays only if its title contains the trimmed text, ignoring case, so " wo " keeps
        // "Work".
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
        // With an empty filtered list no rows follow, so the placeholder is the only item shown.
        if (filteredTagsList.isEmpty()) {
            lazyColumn.item {
                emptyTagsPlaceholder()
            }
        }
        // Tag uuids serve as item keys so rows keep their identity when the filter changes, and
        // every row shares a null content type.
        val tagKey: (Tag) -> Any = { it.uuid }
        val tagType: (Tag) -> Any? = { null }
        lazyColumn.items(
            count = filteredTagsList.size,
            key = { index -> tagKey(filteredTagsList[index]) },
            contentType = { index -> tagType(filteredTagsList[index]) },
        ) { index ->
            val tag = filteredTagsList[index]
            // Equality with the editing state decides whether this row is drawn in edit mode.
            val isEditing = editingTag.value == tag
            TagSelectionItem(
                tag = tag,
                isSelected = selectedTags.containsKey(tag.uuid),
                TagSelectOnClick(selectedTags, tag, onTagSelectDeselect),
                TagDeselectOnClick(selectedTags, tag, onTagSelectDeselect),
                isEditing,
                TagEditToggle(tag, editingTag),
                TagRenameHandler(scope, tag, dao, tagsList),
                TagDeleteOnClick(scope, tag, dao, tagsList),
            )
        }
    }
}

/**
 * Shown in place of the rows when no tag matches the creator field text.
 */
@Composable
private fun emptyTagsPlaceholder() {
    Text(text = stringResource(Res.strings.no_tags_matching))
}
