/*
 * Renders a row of tag chips in one of two modes. When updateSelect is given, every tag in
 * tagsList is shown as a single-select chip. Otherwise only state.tags are shown, each with a
 * close icon that removes it. Unless state is WithoutCreator, an add control sets
 * state.tagSelectionDialog, which opens TagSelectionDialog, and the tags chosen there replace
 * state.tags.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.ui.components.modal.TagDao
import com.galravo.easytodo.ui.components.modal.TagSelectionDialog

/**
 * Displays tags in a Material[InputChip] format
 */
@Composable
fun TagChips(
    modifier: Modifier = Modifier,
    tagsList: SnapshotStateList<Tag>,
    tagDao: TagDao,
    state: TagChipsState,
    colors: SelectableChipColors = InputChipDefaults.inputChipColors(),
    selected: Tag? = null,
    updateSelect: ((selected: Tag?) -> Unit)? = null,
) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Add controls appear only for states other than WithoutCreator.
        if (state !is TagChipsState.WithoutCreator) {
            // A compact icon is enough once tags exist; with none, a full-width outlined button
            // makes the empty row obvious.
            if (state.tags.isNotEmpty()) {
                IconButton(onClick = { state.tagSelectionDialog = true }) {
                    Icon(Icons.Filled.Add, contentDescription = "Add Tag")
                }
            } else {
                OutlinedButton(
                    onClick = { state.tagSelectionDialog = true },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("+ Add Tag") }
            }
        }
        // The inner row scrolls horizontally, so a long list of chips stays next to the add button
        // instead of overflowing the screen width.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Selection mode lists every available tag; edit mode lists only the tags already
            // attached in state.
            val tags = if (updateSelect != null) tagsList else state.tags
            tags.forEach { tag ->
                InputChip(
                    selected = if (updateSelect != null) selected?.uuid == tag.uuid else true,
                    onClick = {
                        if (updateSelect != null) {
                            // Clicking a chip toggles it by uuid. If A is selected, clicking B
                            // calls updateSelect(B), and clicking A again calls
                            // updateSelect(null).
                            if (tag.uuid != selected?.uuid) {
                                updateSelect(tag)
                            } else if (tag.uuid == selected?.uuid) {
                                updateSelect(null)
                            }
                        }
                    },
                    label = { Text(tag.title) },
                    trailingIcon = if (updateSelect == null) {
                        // The close icon appears only in edit mode, and only when the state has a
                        // creator.
                        if (state !is TagChipsState.WithoutCreator) {
                            {
                                IconButton(
                                    onClick = {
                                        state.tags = state.tags.filter {
                                            // Removal filters on uuid, so every entry sharing the
                                            // clicked tag's uuid is dropped, not just the first.
                                            it.uuid != tag.uuid
                                        }
                                    },
                                    modifier = Modifier.size(16.dp)
                                ) {
                                    Icon(
                                        Icons.Filled.Close,
                                        contentDescription = "Remove Tag",
                                        modifier = Modifier.size(16.dp)
                                    )
                                }
                            }
                        } else null
                    } else null,
                    colors = colors,
                )
                // A 4dp gap follows every chip, including the last one.
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
    // The dialog sits outside the Row and is driven only by the state flag. Its result callback
    // assigns the selected tags as a new list, replacing state.tags entirely rather than merging.
    if (state.tagSelectionDialog) {
        TagSelectionDialog(
            dao = tagDao,
            tagsList = tagsList,
            onDismissRequest = { state.tagSelectionDialog = false },
            state.tags
        ) { _, _, selectedTags ->
            state.tags = selectedTags.toList()
        }
    }
}
