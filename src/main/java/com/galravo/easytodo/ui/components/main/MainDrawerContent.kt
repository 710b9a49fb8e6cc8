/*
 * Builds the navigation drawer sheet from the main screen state supplied through
 * LocalMainScreenState: the highlighted entry is derived from state.activeList, and taps write
 * back to that state. Closing the drawer is a suspend call, so each handler launches it in the
 * caller's scope instead of running it inside the click. The About dialog is driven by a flag
 * local to this composable rather than by the shared state, so it is shown or hidden without
 * touching the main screen state.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.common.AboutDialog
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.utils.stringResource
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.FormatListChecks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawer: "All" and one entry per task list (tap to make it the active list, edit icon to
 * edit it), the lists dialog and About.
 */
@Composable
fun MainDrawerContent(scope: CoroutineScope, drawerState: DrawerState) {
    val state = LocalMainScreenState.current
    // Remembered so the flag survives recomposition; it starts false again whenever the drawer
    // content leaves composition.
    val aboutDialog = remember { mutableStateOf(false) }
    ModalDrawerSheet {
        Text(
            text = stringResource(Res.strings.app_name),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge
        )
        // Null stands for "All": tapping sets the active list to null, and this entry shows as
        // selected only while activeList is null.
        NavigationDrawerItem(
            label = { Text(text = "All") },
            selected = state.activeList == null,
            onClick = {
                state.setActiveList(null)
                scope.launch { drawerState.close() }
            },
            icon = { Icon(imageVector = MaterialDesignIcons.FormatListChecks, contentDescription = null) }
        )
        // Selection compares uuids, so an active list instance that differs in other fields from
        // the one in tasksList still matches its entry.
        state.tasksList.forEach { list ->
            NavigationDrawerItem(
                label = { Text(text = list.title) },
                selected = state.activeList?.uuid == list.uuid,
                onClick = SelectListAndClose(state, list, scope, drawerState),
                icon = { Icon(imageVector = MaterialDesignIcons.FormatListChecks, contentDescription = null) },
                badge = { EditListIconContent(state, list)() }
            )
        }
        Divider()
        // The lists dialog creates, edits, deletes and selects lists.
        NavigationDrawerItem(
            label = { Text(text = "Lists") },
            selected = false,
            onClick = {
                state.tasksListDialog = true
                scope.launch { drawerState.close() }
            },
            icon = { Icon(imageVector = Icons.Default.Settings, contentDescription = null) }
        )
        NavigationDrawerItem(
            label = { Text(text = "About") },
            selected = false,
            onClick = ShowAboutDialog(aboutDialog),
            icon = { Icon(imageVector = Icons.Default.Info, contentDescription = null) }
        )
    }
    // Composed outside the sheet; clearing the flag on dismiss removes the dialog on the next
    // recomposition.
    if (aboutDialog.value) {
        AboutDialog(onDismissRequest = { aboutDialog.value = false })
    }
}
