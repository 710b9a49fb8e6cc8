/*
 * Holds one to-do task as an immutable, serializable record that ties the task to a list by
 * listUUID and, optionally, to a reminder. The secondary constructor builds a fresh task from the
 * user-facing fields and leaves the rest at their defaults.
 */
package com.galravo.easytodo.core.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Task(

    @Transient
    val id: Long? = null,

    val uuid: String,

    val cloudId: String? = null,

    val listUUID: String,

    val reminderUUID: String?,

    val type: TaskType = TaskType.Default,

    val title: String,

    val details: String,

    val position: Long = 0L,

    val indented: Boolean = false,

    val finished: Boolean = false,

    val priority: TaskPriority = TaskPriority.NoPriority,

    val color: Long,

    val tagUIDs: String,

    val attachmentUIDs: String,

    val createdDate: Long,

    val editedDate: Long = createdDate,

    val deleted: Boolean = false

) {
    /**
     * Leaves id, cloudId, type, position, indented and deleted at their defaults, which are null,
     * null, Default, 0, false and false.
     */
    constructor(
        uuid: String,
        listUUID: String,
        reminderUUID: String?,
        title: String,
        details: String,
        finished: Boolean,
        priority: TaskPriority,
        color: Long,
        tagUIDs: String,
        attachmentUIDs: String,
        createdDate: Long
    ) : this(
        uuid = uuid,
        listUUID = listUUID,
        reminderUUID = reminderUUID,
        title = title,
        details = details,
        finished = finished,
        priority = priority,
        color = color,
        tagUIDs = tagUIDs,
        attachmentUIDs = attachmentUIDs,
        createdDate = createdDate,
        editedDate = createdDate
    )
}
