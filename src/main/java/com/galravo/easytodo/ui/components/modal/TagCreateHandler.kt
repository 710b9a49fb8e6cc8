/*
 * Creates a tag from a submitted name by launching a coroutine in the given scope, building a Tag
 * with a fresh uuid and the current time, and passing it to insertTag with the DAO and shared
 * list.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.ui.utils.uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

private class TagCreateHandler(
    private val scope: CoroutineScope,
    private val dao: TagDao,
    private val tagsList: SnapshotStateList<Tag>
) : (String) -> Unit {
    override fun invoke(name: String) {
        scope.launch {
            val tagUuid = uuid()
            // The creation date is stored as epoch milliseconds from the system clock.
            val createdAt = Clock.System.now().toEpochMilliseconds()
            val tag = Tag(
                uuid = tagUuid,
                title = name,
                createdDate = createdAt,
            )
            insertTag(dao, tagsList, tag)
        }
    }
}
