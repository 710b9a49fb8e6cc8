package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.utils.textRes
import com.galravo.easytodo.ui.utils.stringResource

/**
 * One chip per priority. Clicking the selected chip again clears the filter by passing null, as
 * the tag chips do, so at most one priority is selected at a time.
 */
@Composable
fun MainPriorityFilters(
    modifier: Modifier = Modifier,
    selectedPriority: TaskPriority?,
    onClick: (TaskPriority?) -> Unit
) {
    // Chips keep their values() order from the start of the row.
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // NoPriority is one of the values, so it gets a chip too. Choosing it passes NoPriority,
        // which is not the same as null, the cleared state.
        TaskPriority.values().forEach { priority ->
            FilterChip(
                selected = priority == selectedPriority,
                onClick = { onClick(if (priority == selectedPriority) null else priority) },
                label = { Text(text = stringResource(priority.textRes)) }
            )
            // The spacer follows every chip, so the last one also has a 4 dp gap after it.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
