/*
 * Holds one shared composable lambda that draws the filled drop-down arrow icon without a content
 * description.
 */
package com.galravo.helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ExposedDropdownMenuContents {
    internal val arrowIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowDropDown, null)
    }
}
