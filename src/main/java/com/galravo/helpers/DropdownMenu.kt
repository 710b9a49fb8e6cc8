package com.galravo.helpers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The explicit androidx imports take precedence over these same-package functions, so the calls
 * below reach the library menu rather than recursing.
 */
@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        content = content
    )
}

/**
 * This forwards to the library item unchanged; a null leadingIcon leaves the item without an icon.
 */
@Composable
fun DropdownMenuItem(
    onClick: () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    text: @Composable () -> Unit
) {
    DropdownMenuItem(
        text = text,
        onClick = onClick,
        leadingIcon = leadingIcon
    )
}

/**
 * Same item with the content given as children and no leading icon.
 */
@Composable
fun DropdownMenuItem(
    onClick: () -> Unit,
    children: @Composable () -> Unit
) {
    // As above, the call reaches the library item, with children filling its text slot and
    // leadingIcon left at the library default.
    DropdownMenuItem(
        text = children,
        onClick = onClick
    )
}
