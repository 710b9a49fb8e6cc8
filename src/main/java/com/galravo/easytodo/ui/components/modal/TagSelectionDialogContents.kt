/*
 * Holds shared composable lambdas for a tag selection dialog. Six of them have empty bodies and
 * draw nothing. The other two draw a check icon and a delete icon, each labelled with a localized
 * string and tinted with the theme's onBackground colour. Each is a val on an object, so it is
 * created once and the same instance is handed out on every read.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galravo.easytodo.ui.Res
import com.galravo.easytodo.ui.utils.stringResource

object TagSelectionDialogContents {
    /**
     * Empty body, so calling it adds nothing to the composition; lambda-2, lambda-5 and lambda-6
     * behave the same way.
     */
    val `lambda-1`: @Composable() () -> Unit = {  }

    val `lambda-2`: @Composable() () -> Unit = {  }

    /**
     * The LazyItemScope receiver lets it run as an item body inside a lazy list, but it still
     * emits nothing.
     */
    val `lambda-3`: @Composable() LazyItemScope.() -> Unit = {  }

    /**
     * The RowScope receiver fits it into row-shaped content such as a button body; it is empty.
     */
    val `lambda-4`: @Composable() RowScope.() -> Unit = {  }

    val `lambda-5`: @Composable() () -> Unit = {  }

    val `lambda-6`: @Composable() () -> Unit = {  }

    /**
     * stringResource resolves the description during composition, so the spoken label follows the
     * current locale.
     */
    val updateTagIcon: @Composable() () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Default.Check,
            contentDescription = stringResource(Res.strings.update_tag),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * The description comes from the generic delete string rather than a tag-specific one.
     */
    val deleteTagIcon: @Composable() () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(Res.strings.delete),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}
