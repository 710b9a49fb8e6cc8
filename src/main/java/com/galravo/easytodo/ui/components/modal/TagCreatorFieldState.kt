/*
 * Holds the observable text of a tag-creation field, starting from the given text.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TagCreatorFieldState(text: String = "") {
    var createTagText: String by mutableStateOf(text)
}
