/*
 * Wraps the Compose popup in two overloads, one placed by an alignment (centred by default) and
 * one by a position provider, each forwarding the dismiss callback and content.
 */
package com.galravo.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

@Composable
fun Popup(
    onDismissRequest: () -> Unit,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
) {
    // The explicit import outranks these same-package functions, so this call reaches the library
    // popup rather than recursing.
    Popup(
        alignment = alignment,
        onDismissRequest = onDismissRequest,
        content = content
    )
}

@Composable
fun Popup(
    onDismissRequest: () -> Unit,
    popupPositionProvider: PopupPositionProvider,
    content: @Composable () -> Unit
) {
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismissRequest,
        content = content
    )
}
