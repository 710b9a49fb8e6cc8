/*
 * Shows a dialog for picking how the main list is sorted and in which direction, then hands the
 * choice to the shared main-screen state. MainSortDialog reads the current sort from
 * LocalMainScreenState and passes it to MainSort. MainSort edits its own copy: the top rows pick
 * the sort kind, and a second group, chosen by that kind, picks the direction. Nothing reaches the
 * screen state until Update is pressed; updateSort then calls onUpdate, which launches
 * mainState.updateSort on mainState.scope, and the dialog is dismissed. SortOption draws each row
 * with an icon, a label and a check mark when selected.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.model.Sort
import com.galravo.easytodo.ui.utils.stringResource
import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.appicons.CalendarMonth
import com.galravo.helpers.DialogBox
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.FormatTextbox
import compose.icons.materialdesignicons.SortAlphabeticalAscending
import compose.icons.materialdesignicons.SortAlphabeticalDescending
import compose.icons.materialdesignicons.SortAscending
import compose.icons.materialdesignicons.SortCalendarAscending
import compose.icons.materialdesignicons.SortCalendarDescending
import compose.icons.materialdesignicons.SortDescending
import kotlinx.coroutines.launch

@Composable
fun MainSortDialog(
    onDismissRequest: () -> Unit,
) {

    // The screen state comes from a composition local, so this dialog must be composed under a
    // provider of LocalMainScreenState.
    val mainState = LocalMainScreenState.current

    DialogBox(onDismissRequest = onDismissRequest) {
        MainSort(
            modifier = Modifier.padding(vertical = 12.dp),
            initialSort = mainState.sort,
            onUpdate = { sort ->
                mainState.scope.launch {
                    mainState.updateSort(sort)
                }
            },
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
private fun MainSort(
    modifier: Modifier = Modifier,
    initialSort: Sort,
    onUpdate: (Sort) -> Unit,
    onDismissRequest: () -> Unit,
) {

    // Selection stays local until the update button is pressed
    var sort by remember { mutableStateOf(initialSort) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(Res.strings.sort_by),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = MaterialTheme.typography.headlineMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Picking a kind always resets its direction to that kind's default, even if the kind was
        // already selected; for example, a created-date sort set to ascending becomes
        // CreatedDateSort(true) again when this row is tapped.
        SortOption(
            icon = AppIcons.CalendarMonth,
            text = stringResource(Res.strings.created_date),
            isSelected = sort is Sort.CreatedDateSort,
            onClick = { sort = Sort.CreatedDateSort(true) }
        )
        SortOption(
            icon = AppIcons.CalendarMonth,
            text = stringResource(Res.strings.last_modified),
            isSelected = sort is Sort.EditedDateSort,
            onClick = { sort = Sort.EditedDateSort(true) }
        )
        SortOption(
            icon = MaterialDesignIcons.FormatTextbox,
            text = stringResource(Res.strings.name),
            isSelected = sort is Sort.NameSort,
            onClick = { sort = Sort.NameSort(true) }
        )
        // Priority's default is PrioritySort(false), which the direction rows below label as
        // descending.
        SortOption(
            icon = Icons.Default.Warning,
            text = stringResource(Res.strings.priority),
            isSelected = sort is Sort.PrioritySort,
            onClick = { sort = Sort.PrioritySort(false) }
        )

        // No row in this dialog can choose PositionSort, so this case arises only when the dialog
        // opens with a position sort; it then shows neither a divider nor any direction rows.
        if (sort !is Sort.PositionSort) {
            Divider()
        }

        // sort is a delegated local, so Kotlin cannot smart-cast it inside these branches; that is
        // why each row re-casts with as? before reading its flag.
        when (sort) {

            is Sort.CreatedDateSort -> {
                SortOption(
                    icon = MaterialDesignIcons.SortCalendarAscending,
                    text = stringResource(Res.strings.descending),
                    isSelected = (sort as? Sort.CreatedDateSort)?.isDescending == true,
                    onClick = { sort = Sort.CreatedDateSort(true) }
                )
                SortOption(
                    icon = MaterialDesignIcons.SortCalendarDescending,
                    text = stringResource(Res.strings.ascending),
                    isSelected = (sort as? Sort.CreatedDateSort)?.isDescending == false,
                    onClick = { sort = Sort.CreatedDateSort(false) }
                )
            }

            is Sort.EditedDateSort -> {
                // Inside this branch the cast always succeeds, so != false and != true select the
                // same rows as == true and == false would.
                SortOption(
                    icon = MaterialDesignIcons.SortCalendarAscending,
                    text = stringResource(Res.strings.descending),
                    isSelected = (sort as? Sort.EditedDateSort)?.isDescending != false,
                    onClick = { sort = Sort.EditedDateSort(true) }
                )
                SortOption(
                    icon = MaterialDesignIcons.SortCalendarDescending,
                    text = stringResource(Res.strings.ascending),
                    isSelected = (sort as? Sort.EditedDateSort)?.isDescending != true,
                    onClick = { sort = Sort.EditedDateSort(false) }
                )
            }

            is Sort.NameSort -> {
                SortOption(
                    icon = MaterialDesignIcons.SortAlphabeticalAscending,
                    text = stringResource(Res.strings.atoz),
                    isSelected = (sort as? Sort.NameSort)?.isAtoZ == true,
                    onClick = { sort = Sort.NameSort(true) }
                )
                SortOption(
                    icon = MaterialDesignIcons.SortAlphabeticalDescending,
                    text = stringResource(Res.strings.ztoa),
                    isSelected = (sort as? Sort.NameSort)?.isAtoZ == false,
                    onClick = { sort = Sort.NameSort(false) }
                )
            }

            is Sort.PositionSort -> {

            }

            is Sort.PrioritySort -> {
                // For priority, the descending label corresponds to isReversed == false and the
                // ascending label to isReversed == true.
                SortOption(
                    icon = MaterialDesignIcons.SortAscending,
                    text = stringResource(Res.strings.descending),
                    isSelected = (sort as? Sort.PrioritySort)?.isReversed == false,
                    onClick = { sort = Sort.PrioritySort(false) }
                )
                SortOption(
                    icon = MaterialDesignIcons.SortDescending,
                    text = stringResource(Res.strings.ascending),
                    isSelected = (sort as? Sort.PrioritySort)?.isReversed == true,
                    onClick = { sort = Sort.PrioritySort(true) }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            // Cancel only dismisses, so the local selection is dropped and the screen state keeps
            // its old sort.
            Button(onClick = onDismissRequest) {
                Text(text = stringResource(Res.strings.cancel))
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The update path reports the local selection through onUpdate and then closes the
            // dialog.
            Button(
                onClick = {
                    updateSort(onUpdate, onDismissRequest, sort)
                    onDismissRequest()
                }
            ) {
                Text(text = stringResource(Res.strings.update))
            }

        }
    }

}

/**
 * Calls onUpdate before onDismissRequest, so the chosen sort is handed to the caller before the
 * dialog is torn down.
 */
private fun updateSort(
    onUpdate: (Sort) -> Unit,
    onDismissRequest: () -> Unit,
    sort: Sort,
) {
    onUpdate(sort)
    onDismissRequest()
}

@Composable
private fun SortOption(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    color: Color? = null,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied outside fillMaxWidth, clickable and padding, so the whole
    // padded row is the tap target.
    Row(
        modifier = modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(12.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            imageVector = icon,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color ?: MaterialTheme.colorScheme.onBackground
        )
        // Unselected rows simply leave out the check icon.
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
    // This spacer is emitted next to the Row in the caller's Column, which gives a 4dp gap after
    // each option.
    Spacer(modifier = Modifier.height(4.dp))
}
