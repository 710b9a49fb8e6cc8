/*
 * Click handler bound to one tag; each click launches a coroutine in the given scope that calls
 * deleteTag with the DAO and the shared tag list.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galravo.easytodo.core.models.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TagDeleteOnClick(
    private val scope: CoroutineScope,
    private val tag: Tag,
    private val dao: TagDao,
    private val tagsList: SnapshotStateList<Tag>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            deleteTag(dao, tagsList, tag)
        }
    }
}
