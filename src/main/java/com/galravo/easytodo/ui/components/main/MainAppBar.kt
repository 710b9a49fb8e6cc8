/*
 * Draws the main screen's top bar from the shared MainScreenState read through
 * LocalMainScreenState, and writes every user action straight back into that state. In normal mode
 * the title is a tappable selector that toggles a dropdown of "All", each task list and "Add".
 * Picking a list sets activeList and closes the menu, while "Add" closes the menu and raises
 * addTaskListSheet. The search action switches isSearching on, which swaps the selector for a
 * borderless text field bound to searchText and swaps the menu icon for a back arrow that clears
 * the search. The caller's coroutine scope is used only to open the drawer.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.theme.roundedShape
import com.galravo.helpers.DropdownMenu
import com.galravo.helpers.DropdownMenuItem

import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.FormatListChecks

import com.galravo.qawazlogger.logIt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the current selection as a clickable row and emits menuContent after that row in the same
 * Column. Whether the menu is visible is decided by the content passed in, which here reads
 * menuExpanded.
 */
@Composable
private fun DropdownSelector(
    modifier: Modifier = Modifier,
    onToggleMenu: () -> Unit,
    selectedIcon: ImageVector,
    selectedText: String,
    clipShape: Shape = roundedShape,
    menuContent: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before clickable so the ripple stays inside clipShape. Padding comes after it
        // so the padded margin is also part of the tap target.
        Row(
            modifier = Modifier
                .clip(clipShape)
                .clickable(onClick = onToggleMenu)
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(selectedIcon, null)
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the label all leftover width, which pushes the arrow icon to the
            // row's end.
            Text(text = selectedText, modifier = Modifier.weight(1f))
            Icon(Icons.Default.KeyboardArrowDown, null)
        }
        menuContent()
    }
}

@Composable
private fun MenuItem(text: String, icon: ImageVector, onClick: () -> Unit) {
    DropdownMenuItem(
        onClick = onClick,
        leadingIcon = { Icon(icon, null) },
        text = { Text(text) }
    )
}

/**
 * A null list stands for "All". Closing the menu here means no list choice leaves the dropdown
 * open.
 */
private fun selectActiveList(state: MainScreenState, list: TaskList?) {
    state.activeList = list
    state.menuExpanded = false
}

@Composable
fun MainAppBar(scope: CoroutineScope) {

    val state = LocalMainScreenState.current

    TopAppBar(
        title = {
            if (state.isSearching) {
                // Transparent border colours make the field blend into the bar, so it reads as
                // plain inline text.
                OutlinedTextField(
                    value = state.searchText,
                    onValueChange = { state.searchText = it },
                    placeholder = { Text("Search...") },
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )
            } else {
                // The label falls back to "All" when activeList is null. The !! is needed because
                // a mutable property of another class cannot be smart-cast after the null check.
                DropdownSelector(
                    onToggleMenu = { state.menuExpanded = !state.menuExpanded },
                    selectedIcon = MaterialDesignIcons.FormatListChecks,
                    selectedText = if (state.activeList == null) "All" else (state.activeList!!.title)
                ) {
                    DropdownMenu(
                        expanded = state.menuExpanded,
                        onDismissRequest = { state.menuExpanded = false }
                    ) {
                        MenuItem(
                            "All",
                            MaterialDesignIcons.FormatListChecks,
                            onClick = { selectActiveList(state, null) }
                        )

                        // Adds one entry per list in tasksList order. An empty collection leaves
                        // only "All" and "Add".
                        state.tasksList.forEach { list ->
                            MenuItem(
                                list.title,
                                MaterialDesignIcons.FormatListChecks,
                                onClick = { selectActiveList(state, list) }
                            )
                        }

                        // The menu is closed before the sheet flag is set, so the dropdown does
                        // not stay open behind the sheet.
                        MenuItem(
                            "Add",
                            Icons.Default.Add,
                            onClick = {
                                state.menuExpanded = false
                                state.addTaskListSheet = true
                            }
                        )
                    }
                }
            }
        },
        navigationIcon = {
            if (state.isSearching) {
                // Leaving search also clears searchText and selectedTag, so the next search starts
                // empty and unfiltered.
                IconButton(onClick = {
                    state.isSearching = false
                    state.searchText = ""
                    state.selectedTag = null
                }) {
                    Icon(Icons.Default.ArrowBack, "go back")
                }
            } else {
                IconButton(onClick = {
                    scope.launch {
                        try {
                            state.drawerState?.open()
                        } catch (e: Exception) {
                            // An exception thrown while opening is logged instead of escaping the
                            // launched coroutine.
                            e.logIt()
                        }
                    }
                }) {
                    Icon(Icons.Default.Menu, "menu")
                }
            }
        },
        actions = {
            if (!state.isSearching) {
                // Search and sort are shown only outside search mode, where the back arrow
                // replaces them.
                IconButton(onClick = { state.isSearching = true }) {
                    Icon(Icons.Default.Search, "search")
                }
                // Only raises the sortDialog flag in the shared state.
                IconButton(onClick = { state.sortDialog = true }) {
                    Icon(Icons.Default.MoreVert, "sort")
                }
            }
        }
    )
}
