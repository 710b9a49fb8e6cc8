/*
 * Holds two ready-made button bodies for row-scoped button content, each an icon followed by a
 * text label.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.MicrosoftWindows
import compose.icons.materialdesignicons.Web

internal object AboutDialogButtonContents {
internal lateinit var windowsButtonContent: @Composable (RowScope.() -> Unit)
private set
internal lateinit var webButtonContent: @Composable (RowScope.() -> Unit)
private set
/**
 * Both fields are assigned here when the object is first used. The private setter means callers
 * cannot replace them, and every caller reuses the same lambda instances.
 */
init {
windowsButtonContent = {
 Icon(
 imageVector = MaterialDesignIcons.MicrosoftWindows,
 contentDescription = null,
)
 Text(
 text = "Windows",
)
 }
webButtonContent = {
 Icon(
 imageVector = MaterialDesignIcons.Web,
 contentDescription = null,
)
 Text(
 text = "Web",
)
 }
}
}
