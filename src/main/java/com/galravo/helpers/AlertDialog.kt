/*
 * Wraps the Material 3 AlertDialog so callers pass the same content slots while every dialog
 * receives one shared DialogProperties instance.
 */
package com.galravo.helpers

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/**
 * Created once when the file's top-level values initialize, and reused by every call.
 */
private val dialogProperties = DialogProperties(usePlatformDefaultWidth = false)

/**
 * The inner call resolves to the Material 3 overload because it passes `properties`, which this
 * function does not accept.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null
) {
    // Delegates to the Material 3 dialog with the platform default width turned off
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        properties = dialogProperties
    )
}
