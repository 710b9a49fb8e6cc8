/*
 * Holds three shared composable pieces for tag chips: a tag-plus icon, a row body for an add-tags
 * button and a close icon. All are built once in init and can be read but not reassigned from
 * outside.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.TagPlus

internal object TagChipsContents {
internal lateinit var addTagIcon: @Composable () -> Unit
private set
internal lateinit var addTagsButtonContent: @Composable (RowScope.() -> Unit)
private set
internal lateinit var closeIcon: @Composable () -> Unit
private set
init {
// Tinted onBackground, while the button icon below uses primary. The colour is read from the theme
// each time the lambda composes, not when init runs.
addTagIcon = {
 Icon(
 imageVector = MaterialDesignIcons.TagPlus,
 contentDescription = null,
 tint = MaterialTheme.colorScheme.onBackground,
)
 }
// Lays out the icon, an 8 dp gap and then the label in the caller's RowScope.
addTagsButtonContent = {
 Icon(
 imageVector = MaterialDesignIcons.TagPlus,
 contentDescription = null,
 tint = MaterialTheme.colorScheme.primary,
)
 Spacer(
 modifier = Modifier.width(8.dp),
)
 Text(
 text = "Add Tags",
)
 }
closeIcon = {
 Icon(
 imageVector = Icons.Default.Close,
 contentDescription = null,
)
 }
}
}
