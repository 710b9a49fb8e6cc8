/*
 * Selects its tag by putting it in the uuid-keyed selection map, then reports true with all
 * selected tags, including this one.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galravo.easytodo.core.models.Tag

internal class TagSelectOnClick(
    private val selectedTags: SnapshotStateMap<String, Tag>,
    private val tag: Tag,
    private val onTagSelectDeselect: (Tag, Boolean, Collection<Tag>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The map is keyed by uuid, so selecting an already selected tag replaces its entry
        // instead of adding a duplicate.
        selectedTags[tag.uuid] = tag
        onTagSelectDeselect(
            tag,
            true,
            selectedTags.values
        )
    }
}
