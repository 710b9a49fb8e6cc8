/*
 * Click handler for choosing a task list in the drawer: it makes that list active, then closes the
 * drawer from the given coroutine scope.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.material3.DrawerState
import com.galravo.easytodo.core.models.TaskList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectListAndClose(
    private val state: MainScreenState,
    private val list: TaskList,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
): Function0<Unit> {
    override fun invoke(): Unit {
        // Runs synchronously before the launch, so the active list changes even if the suspend
        // close is cancelled or still animating.
        state.setActiveList(list)

        // creating side effect to close drawer
        scope.launch { drawerState.close() }
    }
}
