package com.galravo.easytodo.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Text button used for the actions at the bottom of a dialog.
 */
@Composable
fun DialogButton(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The caller's content runs in the button's RowScope, so icons and text passed in line up
    // horizontally.
    TextButton(onClick = onClick, content = content)
}
