/*
 * Wraps a dismiss callback as a no-argument function, so invoking this object hands the currently
 * selected tags to that callback as a list.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galravo.easytodo.core.models.Tag

internal class SelectedTagsDismissAction(
    private val onDismissRequest: (List<Tag>) -> Unit,
    private val selectedTags: SnapshotStateMap<String, Tag>,
) : () -> Unit {
    override fun invoke() = dismissWithSelectedTags()

    /**
     * Passes the currently selected tags to the dismiss callback.
     */
    fun dismissWithSelectedTags() {
        // toList copies the map's values, so the callback gets a list that later map changes do
        // not alter.
        onDismissRequest(selectedTags.values.toList())
    }
}
