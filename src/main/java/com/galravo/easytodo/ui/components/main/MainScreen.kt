/*
 * Builds the app's main screen. A navigation drawer wraps a scaffold whose bottom bar switches an
 * animated nav host between the to-do and finished lists, and modal dialogs float above it. The
 * shared DatabaseMainScreenState is published through LocalMainScreenState, so child composables
 * can read it without parameters, and MainScreen writes the drawer state and nav controller into
 * it on every composition. MainScreenModals reads flags on that state to decide which dialogs are
 * shown, and the dismiss lambdas clear those flags to close them. The remember helpers create each
 * dialog's state object once per key, then import an existing task or list through LaunchedEffect
 * so the dialog edits it.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.database.deleteTaskList
import com.galravo.easytodo.ui.common.LocalMainScreenState
import com.galravo.easytodo.ui.components.modal.AddTaskDialog
import com.galravo.easytodo.ui.components.modal.AddTaskListDialog
import com.galravo.easytodo.ui.components.modal.AddTaskListState
import com.galravo.easytodo.ui.components.modal.AddTaskState
import com.galravo.easytodo.ui.components.modal.TasksListDialog
import com.galravo.easytodo.ui.components.reminder.ReminderStateImpl

import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainScreen(state: DatabaseMainScreenState, reminderNotifier: ReminderNotifier) {
    // Providing the state as a composition local lets the app bar, FAB, lists and modals read it
    // through LocalMainScreenState.current.
    CompositionLocalProvider(
        LocalMainScreenState provides state
    ) {
        val scope = rememberCoroutineScope()
        // These assignments must run before ModalNavigationDrawer and the bottom bar use them,
        // because the !! reads below rely on the drawer state having just been set.
        state.drawerState = rememberDrawerState(DrawerValue.Closed)
        state.navController = rememberAnimatedNavController()
        ModalNavigationDrawer(
            drawerState = state.drawerState!!,
            scrimColor = MaterialTheme.colorScheme.surface,
            drawerContent = {
                MainDrawerContent(
                    scope = scope,
                    drawerState = state.drawerState!!
                )
            },
            content = {
                Scaffold(
                    topBar = { MainAppBar(scope = scope) },
                    bottomBar = {
                        MainBottomBar(
                            onClickTodos = {
                                state.navController.navigate(MainNavigation.Todos.name) {
                                    // launchSingleTop stops a second copy of the current
                                    // destination from being pushed when its tab is tapped again.
                                    launchSingleTop = true
                                }
                            },
                            onClickFinished = {
                                state.navController.navigate(MainNavigation.Finished.name) {
                                    launchSingleTop = true
                                }
                            }
                        )
                    },
                    floatingActionButton = {
                        MainFAB()
                    },
                    content = {
                        AnimatedNavHost(
                            navController = state.navController,
                            startDestination = MainNavigation.Todos.name,
                            modifier = Modifier.padding(it),
                            builder = {
                                composable(MainNavigation.Todos.name) {
                                    MainTaskList()
                                }
                                composable(MainNavigation.Finished.name) {
                                    MainFinishedList()
                                }
                            }
                        )
                        MainScreenModals(database = state.database, notifier = reminderNotifier)
                    }
                )
            }
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun MainScreenModals(
    state: MainScreenState = LocalMainScreenState.current,
    database: AppDatabase,
    notifier: ReminderNotifier
) {

    // Either flag opens the task dialog. A non-null updateTaskSheetFor is a triple of task, list
    // and reminder and means editing; otherwise the task is new and the active list is passed so
    // it starts preselected.
    if (state.addTaskSheet || state.updateTaskSheetFor != null) {
        val addTaskState: AddTaskState = if (state.updateTaskSheetFor == null) rememberAddTaskState(
            state, database, notifier, null, state.activeList, null,
        ) else rememberAddTaskState(
            state, database, notifier, state.updateTaskSheetFor!!.first,
            state.updateTaskSheetFor!!.second, state.updateTaskSheetFor!!.third
        )
        // Clearing both flags closes the dialog whichever way it was opened.
        val dismiss = {
            state.addTaskSheet = false
            state.updateTaskSheetFor = null
        }
        // The fourth argument raises the list-dialog flag from inside the task dialog, so both
        // dialogs can be shown at once.
        AddTaskDialog(
            addTaskState,
            state.tagsList,
            state.tasksList,
            { state.addTaskListSheet = true },
            dismiss
        )
    }

    // A null updateTaskListSheetFor creates a new list, and a non-null one edits that list.
    if (state.addTaskListSheet || state.updateTaskListSheetFor != null) {
        val addTaskListState: AddTaskListState =
            rememberAddTaskListState(state.updateTaskListSheetFor, database, state)
        val dismiss = {
            state.addTaskListSheet = false
            state.updateTaskListSheetFor = null
        }
        AddTaskListDialog(addTaskListState, state.tagsList, dismiss)
    }

    if (state.tasksListDialog) {
        TasksListDialog(
            onDismissRequest = {
                state.tasksListDialog = false
                state.onDisplayAd()
            },
            tasksList = state.tasksList,
            selected = state.activeList,
            onCreateOrUpdateTaskList = { list ->
                if (list == null) {
                    state.addTaskListSheet = true
                } else {
                    state.updateTaskListSheetFor = list
                }
            },
            onSelectDeselectTaskList = {
                state.activeList = it
            },
            onDeleteTaskList = { list ->
                database.scope.launch {
                    // The delete runs on the database's coroutine scope, and the local entry is
                    // removed only after that call returns. It is matched by uuid, and an index of
                    // -1 means the entry is already gone, so nothing is removed.
                    database.deleteTaskList(list)
                    val index = state.tasksList.indexOfFirst { it.uuid == list.uuid }
                    if (index > -1) {
                        state.tasksList.removeAt(index)
                    }
                }
            }
        )
    }


    if (state.sortDialog) {
        MainSortDialog(onDismissRequest = {
            state.sortDialog = false
        })
    }

}

@Composable
fun rememberAddTaskState(
    mainScreenState: MainScreenState,
    database: AppDatabase,
    reminderNotifier: ReminderNotifier,
    task: Task?,
    list: TaskList? = null,
    reminder: Reminder? = null
): AddTaskState {
    // The state is keyed only on the notifier and screen state, so the same object survives
    // changes to task, list or reminder, and the effect below imports the new values into it.
    val state = remember(
        key1 = reminderNotifier,
        key2 = mainScreenState,
    ) {
        MainScreenDatabaseAddTaskState(reminderNotifier, mainScreenState, database)
    }
    // Importing task and reminder
    LaunchedEffect(
        key1 = task, key2 = list, key3 = reminder
    ) {
        // When task is null nothing is imported, so the state keeps whatever it already holds.
        if (task != null) {
            // tagUIDs is comma-separated. With "a,b", only tags whose uuid is "a" or "b" are kept,
            // and ids that match no known tag are dropped.
            val tags = task.tagUIDs.split(',').let { tagIDs ->
                mainScreenState.tagsList.filter { tagIDs.contains(it.uuid) }
            }
            state.import(task, list, tags, reminder?.let { ReminderStateImpl(reminder) })
        }
    }
    return state
}

@Composable
fun rememberAddTaskListState(
    list: TaskList? = null,
    database: AppDatabase,
    mainScreenState: MainScreenState
): AddTaskListState {
    val state = remember(key1 = mainScreenState) {
        MainScreenDatabaseAddTaskListState(mainScreenState, database)
    }
    // The effect only runs for an existing list. A null list imports nothing and leaves the
    // remembered state unchanged.
    if (list != null) {
        LaunchedEffect(key1 = list) {
            val tags = list.tagUIDs.split(',').let { tagIDs ->
                mainScreenState.tagsList.filter { tagIDs.contains(it.uuid) }
            }
            state.import(list, tags)
        }
    }
    return state
}
