/*
 * Edit toggle for one tag: true stores the tag as the shared editing tag, and false clears it to
 * null.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.MutableState
import com.galravo.easytodo.core.models.Tag

internal class TagEditToggle(
    private val tag: Tag,
    private val editingTag: MutableState<Tag?>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        editingTag.value = if (value) tag else null
    }
}
