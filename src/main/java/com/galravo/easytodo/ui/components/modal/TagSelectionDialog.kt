/*
 * Shows a dialog for picking tags. One text field both creates tags and filters the list by the
 * text typed so far. Each row can be selected, renamed or deleted. Selections live in a map keyed
 * by tag uuid, seeded from the default tags, and the dialog hands them back as a list when it is
 * dismissed. Creates, renames and deletes run in coroutines that write through the DAO before
 * changing the shared tag list, so the list only changes after the DAO call returns.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.common.DialogButton
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.easytodo.ui.utils.uuid
import com.galravo.helpers.DialogBox
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The add button is enabled only while the text is non-empty. Pressing it passes the current text
 * to onCreate and then clears the field.
 */
@Composable
fun TagCreatorField(
    state: TagCreatorFieldState = rememberTagCreatorFieldState(),
    onCreate: (String) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        OutlinedTextField(
            value = state.createTagText,
            onValueChange = { state.createTagText = it },
            modifier = Modifier.weight(1f),
            placeholder = {
                Text(text = stringResource(Res.strings.create_tag))
            },
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent)
        )
        IconButton(
            onClick = {
                onCreate(state.createTagText)
                state.createTagText = ""
            },
            enabled = state.createTagText != ""
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = stringResource(Res.strings.create_tag))
        }
    }
}

/**
 * The Saver keeps only the typed string, and restore rebuilds the state from it. The text argument
 * seeds only the first creation; after a restore the saved string wins.
 */
@Composable
fun rememberTagCreatorFieldState(
    text: String = ""
) = rememberSaveable(
    saver = Saver(
        save = { state ->
            state.createTagText
        },
        restore = { initialValue ->
            TagCreatorFieldState(initialValue)
        }
    )
) {
    TagCreatorFieldState(
        text = text
    )
}

@Composable
fun TagSelectionDialog(
    dao: TagDao, tagsList: SnapshotStateList<Tag>,
    onDismissRequest: (List<Tag>) -> Unit,
    defaultTags: List<Tag> = listOf(),
    onTagSelectDeselect: (Tag, Boolean, Collection<Tag>) -> Unit = { _, _, _ -> }
) {
    val coroutineScope = rememberCoroutineScope()
    // Holds the tag in edit mode, or null. Rows compare its uuid to their own, so at most one row
    // edits at a time.
    val editingTag = remember { mutableStateOf<Tag?>(null) }
    // Keyed by uuid, so a tag cannot be selected twice. If defaultTags repeats a uuid, associateBy
    // keeps the last one. The remember has no keys, so later changes to defaultTags are not picked
    // up.
    val selectedTags: SnapshotStateMap<String, Tag> = remember {
        mutableStateMapOf(*(defaultTags.associateBy { it.uuid }.toList()
            .toTypedArray()))
    }

    // This state is shared: its text is what gets created and also what filters the list below.
    val creatorState = rememberTagCreatorFieldState()

    // Dismissing the dialog and pressing Done both report a fresh list copied from the selection
    // map.
    DialogBox(onDismissRequest = { onDismissRequest(selectedTags.values.toList()) }) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TagCreatorField(
                state = creatorState,
                onCreate = {
                    coroutineScope.launch {
                        // A new tag gets a fresh uuid and the current time in epoch milliseconds
                        // as its creation date.
                        insertTag(dao, tagsList, Tag(uuid = uuid(), title = it, createdDate = Clock.System.now().toEpochMilliseconds()))
                    }
                }
            )
            LazyColumn {
                // The text typed into the creator field narrows the shown tags
                items(tagsList.filter {
                    it.title.contains(creatorState.createTagText, ignoreCase = true)
                }) { tag ->
                    TagSelectionItem(
                        tag = tag,
                        isSelected = selectedTags.containsKey(tag.uuid),
                        onSelect = {
                            selectedTags[tag.uuid] = tag
                            onTagSelectDeselect(tag, true, selectedTags.values)
                        },
                        onDeselect = {
                            selectedTags.remove(tag.uuid)
                            onTagSelectDeselect(tag, false, selectedTags.values)
                        },
                        isEditing = editingTag.value?.uuid == tag.uuid,
                        onEditChange = { editingTag.value = if (it) tag else null },
                        onUpdate = {
                            coroutineScope.launch {
                                updateTag(dao, tagsList, tag, it)
                            }
                        },
                        onDelete = {
                            coroutineScope.launch {
                                // The deletion runs asynchronously, while the selection is dropped
                                // at once, whatever the DAO call later does.
                                deleteTag(dao, tagsList, tag)
                            }
                            // A deleted tag is no longer selected, here or for the caller.
                            if (selectedTags.remove(tag.uuid) != null) {
                                onTagSelectDeselect(tag, false, selectedTags.values)
                            }
                        }
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                DialogButton(onClick = { onDismissRequest(selectedTags.values.toList()) }) {
                    Text(text = "Done")
                }
            }
        }
    }
}

/**
 * The DAO write comes first, so if it throws the list is left unchanged. Inserting at index 0 puts
 * the newest tag at the top.
 */
internal suspend fun insertTag(dao: TagDao, list: SnapshotStateList<Tag>, tag: Tag) {
    dao.insertTag(tag)
    list.add(0, tag)
}

/**
 * The list entry is found by uuid rather than by equality, since the tag passed in carries the old
 * title. If no entry matches, the DAO is still updated but the list stays as it was.
 */
internal suspend fun updateTag(
    dao: TagDao, list: SnapshotStateList<Tag>, tag: Tag, updatedTitle: String
) {
    val updated = tag.copy(title = updatedTitle)
    dao.updateTag(updated)
    val index = list.indexOfFirst { it.uuid == tag.uuid }
    if (index > -1) {
        list[index] = updated
    }
}

/**
 * Removal is also matched by uuid. A missing entry leaves the list untouched after the DAO delete.
 */
internal suspend fun deleteTag(
    dao: TagDao, list: SnapshotStateList<Tag>, tag: Tag
) {
    dao.deleteTag(tag)
    val index = list.indexOfFirst { it.uuid == tag.uuid }
    if (index > -1) {
        list.removeAt(index)
    }
}

@Composable
fun TagSelectionItem(
    tag: Tag,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onDeselect: () -> Unit,
    isEditing: Boolean,
    onEditChange: (Boolean) -> Unit,
    onUpdate: (String) -> Unit,
    onDelete: () -> Unit,
) {

    // Clicking anywhere on the row toggles the selection. It picks onDeselect or onSelect from the
    // current isSelected value.
    Row(
        modifier = Modifier.clickable(onClick = { (if (isSelected) onDeselect else onSelect)() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The checkbox reports the new checked value, so true selects and false deselects, the
        // same toggle as the row click.
        Checkbox(
            checked = isSelected,
            onCheckedChange = {
                if (it) {
                    onSelect()
                } else {
                    onDeselect()
                }
            },
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
        )

        if (isEditing.not()) {
            Text(
                text = tag.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground
            )

            IconButton(onClick = { onEditChange(true) }) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = stringResource(Res.strings.edit_tag))
            }

        } else {

            // This state exists only while the row is in edit mode. Each new edit therefore starts
            // from the tag's current title.
            val tagText = remember { mutableStateOf(tag.title) }

            OutlinedTextField(
                value = tagText.value, onValueChange = {
                    tagText.value = it
                }, modifier = Modifier.weight(1f), label = {
                    Text(text = stringResource(Res.strings.edit_tag))
                }, colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Color.Transparent, unfocusedBorderColor = Color.Transparent
                )
            )

            // Confirming leaves edit mode first and then sends the edited text. An empty title is
            // passed on unchecked.
            IconButton(onClick = {
                onEditChange(false)
                onUpdate(tagText.value)
            }) {
                TagSelectionDialogContents.updateTagIcon()
            }

            // Deleting needs no confirmation step here; the handler is the dialog's onDelete.
            IconButton(onClick = onDelete) {
                TagSelectionDialogContents.deleteTagIcon()
            }
        }
    }
}
