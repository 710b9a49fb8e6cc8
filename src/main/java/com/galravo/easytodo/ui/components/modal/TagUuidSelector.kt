/*
 * Key selector that identifies a tag by its uuid.
 */
package com.galravo.easytodo.ui.components.modal

import com.galravo.easytodo.core.models.Tag

private object TagUuidSelector : (Tag) -> Any {
    override fun invoke(tag: Tag): Any = tag.uuid
}
