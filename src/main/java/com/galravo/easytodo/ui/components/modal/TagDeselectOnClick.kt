/*
 * Deselects its tag by dropping it from the uuid-keyed selection map, then reports false with the
 * remaining selected tags.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galravo.easytodo.core.models.Tag

internal class TagDeselectOnClick(
    private val selectedTags: SnapshotStateMap<String, Tag>,
    private val tag: Tag,
    private val onTagSelectDeselect: (Tag, Boolean, Collection<Tag>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Removal comes first, so the values reported below already exclude this tag.
        selectedTags.remove(tag.uuid)
        onTagSelectDeselect(
            tag,
            false,
            selectedTags.values
        )
    }
}
