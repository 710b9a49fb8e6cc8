/*
 * Models tag chip state: the current tags and whether the tag selection dialog is shown.
 */
package com.galravo.easytodo.ui.common

import com.galravo.easytodo.core.models.Tag

interface TagChipsState {

	var tags: List<Tag>
	var tagSelectionDialog: Boolean

	/**
	 * Fixed variant that ignores writes: tags always returns the constructor list and the dialog
	 * flag always reads false.
	 */
	class WithoutCreator(private val list: List<Tag> = listOf()) : TagChipsState {
		override var tags: List<Tag>
			get() = list
			set(_) = Unit
		override var tagSelectionDialog: Boolean
			get() = false
			set(_) = Unit
	}

}
