/*
 * Shows the localized text of a task priority, looked up through its textRes, in the theme's
 * onBackground color.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.utils.textRes
import com.galravo.easytodo.ui.utils.stringResource

@Composable
fun PriorityLabel(priority: TaskPriority) {
    Text(
        text = stringResource(priority.textRes),
        color = MaterialTheme.colorScheme.onBackground
    )
}
