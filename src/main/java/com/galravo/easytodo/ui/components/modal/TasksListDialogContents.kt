/*
 * Supplies fixed composable contents for a tasks list dialog. These are a create button body made
 * of an add icon, an 8 dp gap and a label; a done button body; and bare delete and edit icons. The
 * two button bodies take a RowScope receiver so they can fill row-shaped slots. Labels here are
 * literal English strings rather than resources, so they do not follow the locale.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TasksListDialogContents {
    /**
     * The enclosing row lays out icon, spacer and text left to right, and the spacer keeps the
     * icon 8 dp from the text.
     */
    val createListButtonContent: @Composable() RowScope.() -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Default.Add,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        Text(
            modifier = Modifier,
            text = "Create List"
        )
    }

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative, and any
     * spoken label must come from the surrounding control.
     */
    val deleteListIcon: @Composable() () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Default.Delete,
            contentDescription = null
        )
    }

    /**
     * This icon also has a null description, so only the glyph tells edit apart from delete.
     */
    val editListIcon: @Composable() () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Default.Edit,
            contentDescription = null
        )
    }

    /**
     * Text only, with no icon or spacer, unlike createListButtonContent.
     */
    val doneButtonContent: @Composable() RowScope.() -> Unit = {
        Text(
            modifier = Modifier,
            text = "Done"
        )
    }
}
