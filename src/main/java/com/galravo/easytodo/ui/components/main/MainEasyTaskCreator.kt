/*
 * Shows a single-line text field with an add button that creates a task in the main screen's
 * default list. It reads the shared main-screen state from a composition local and copies the
 * active list into defaultList whenever the active list changes. The row stays hidden until
 * defaultList is set. Pressing the button builds a Task from the typed title and hands it to the
 * state.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.utils.uuid

import kotlinx.datetime.Clock

/**
 * Takes no parameters; it reads and writes only through LocalMainScreenState.
 */
@Composable
fun MainEasyTaskCreator() {
    val state = LocalMainScreenState.current
    // Kept with remember, so the typed text survives recomposition but not a configuration change.
    var titleText by remember { mutableStateOf("") }
    // New tasks go into the list that is currently open
    LaunchedEffect(state.activeList) { if (state.activeList != null) state.defaultList = state.activeList }
    // The click handler dereferences defaultList with !!, relying on this check that the button
    // only exists while it is non-null.
    if (state.defaultList != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field all the width the button leaves free.
            OutlinedTextField(
                value = titleText,
                onValueChange = { titleText = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Add Task") },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                ),
                singleLine = true
            )
            // The new task gets a fresh uuid, NoPriority and the current time in epoch
            // milliseconds. The field is cleared before the insert, and the ad callback runs after
            // every task that is added.
            FilledIconButton(
                onClick = {
                    // An empty or blank title adds no task.
                    if (titleText.isBlank()) return@FilledIconButton
                    val createdTask = Task(
                        uuid(),
                        state.defaultList!!.uuid,
                        null,
                        titleText,
                        "",
                        false,
                        TaskPriority.NoPriority,
                        0L,
                        "",
                        "",
                        Clock.System.now().toEpochMilliseconds()
                    )
                    titleText = ""
                    state.insertTask(createdTask)
                    state.onDisplayAd.invoke()
                },
                content = { Icon(Icons.Rounded.Add, null) }
            )
        }
    }
}
