/*
 * Rename handler bound to one tag; each submitted name launches a coroutine in the given scope
 * that calls updateTag with the DAO, shared list, original tag and new name.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galravo.easytodo.core.models.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TagRenameHandler(
    private val scope: CoroutineScope,
    private val tag: Tag,
    private val dao: TagDao,
    private val tagsList: SnapshotStateList<Tag>
) : (String) -> Unit {
    override fun invoke(name: String) {
        scope.launch {
            updateTag(
                dao,
                tagsList,
                tag,
                name
            )
        }
    }
}
