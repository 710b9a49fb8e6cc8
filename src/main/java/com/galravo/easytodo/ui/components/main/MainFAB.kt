/*
 * Floating add button for the main screen. A tap sets addTaskSheet on the MainScreenState taken
 * from LocalMainScreenState. The icon has no content description.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.galravo.easytodo.ui.common.LocalMainScreenState

@Composable
fun MainFAB() {
    // The button acts on whichever state the enclosing composition provides.
    val state = LocalMainScreenState.current
    FloatingActionButton(onClick = {
        state.addTaskSheet = true
    }) {
        Icon(
            imageVector = Icons.Outlined.Add, contentDescription = null
        )
    }
}
