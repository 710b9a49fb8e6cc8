/*
 * Holds a task list as a serializable value. The id field is @Transient, so kotlinx.serialization
 * skips it and any decoded list gets id null.
 */
package com.galravo.easytodo.core.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * editedDate defaults to createdDate because a Kotlin default can read an earlier parameter.
 */
@Serializable
data class TaskList(

    @Transient
    val id: Long? = null,
    val uuid : String,
    val cloudId: String? = null,
    val title: String,
    val type: TaskListType = TaskListType.Default,
    val deadline: Long? = null,
    val color: Long,
    val tagUIDs: String = "",
    val createdDate: Long,
    val editedDate: Long = createdDate,
    val deleted : Boolean = false

){
    /**
     * Builds a new list with id and cloudId null, type Default, editedDate equal to createdDate,
     * and deleted false.
     */
    constructor(
        deadline: Long?,
        uuid: String,
        title: String,
        color: Long,
        tagUIDs: String,
        createdDate: Long
    ):this(
        id = null,
        uuid = uuid,
        title = title,
        deadline = deadline,
        color = color,
        tagUIDs = tagUIDs,
        createdDate = createdDate
    )
}
