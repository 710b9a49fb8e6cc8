/*
 * Tag select and deselect callback that does nothing with the tag, flag or selection it receives.
 */
package com.galravo.easytodo.ui.components.modal

import com.galravo.easytodo.core.models.Tag

private object NoOpTagSelectDeselect : (Tag, Boolean, Collection<Tag>) -> Unit{
    override fun invoke(tag: Tag, selected: Boolean, selectedTags: Collection<Tag>) {

    }
}
