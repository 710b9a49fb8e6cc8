package com.galravo.helpers

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Like the AlertDialog helper, the platform default width is turned off, so the modifier sets the
 * dialog width.
 */
private val dialogBoxProperties = DialogProperties(usePlatformDefaultWidth = false)

/**
 * A dialog window holding the content on a rounded surface.
 */
@Composable
fun DialogBox(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // Back press or an outside tap only calls onDismissRequest. The dialog stays shown until the
    // caller stops composing DialogBox.
    Dialog(onDismissRequest = onDismissRequest, properties = dialogBoxProperties) {
        // modifier is applied to the Surface, so it sizes the visible card.
        Surface(
            modifier = modifier,
            shape = MaterialTheme.shapes.large,
            tonalElevation = 6.dp,
            content = content
        )
    }
}
