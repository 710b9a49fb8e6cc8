/*
 * Callback that opens the about dialog by setting its shared flag to true.
 */
package com.galravo.easytodo.ui.components.main

import androidx.compose.runtime.MutableState

internal class ShowAboutDialog(private val aboutDialog: MutableState<Boolean>): Function0<Unit> {
    override fun invoke() { aboutDialog.value = true }
}
