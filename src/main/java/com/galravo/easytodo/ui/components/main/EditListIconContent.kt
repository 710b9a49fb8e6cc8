/*
 * Renders an edit icon button for one task list. Pressing it asks the shared MainScreenState to
 * open the update sheet for that list, so the sheet's visibility lives in that state rather than
 * here.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.galravo.easytodo.core.models.TaskList

internal class EditListIconContent(private val state: MainScreenState, private val list: TaskList) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { onClick() }
        ) {
            Icon(imageVector = Icons.Default.Edit, contentDescription = null)
        }
    }
    private fun onClick () {
        // The list fixed at construction is passed, so each instance always opens the sheet for
        // that same list.
        state.setUpdateTaskListSheetFor(list)
    }
}
