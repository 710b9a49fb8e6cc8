package com.galravo.easytodo.database

import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.core.models.TaskType

/**
 * Column order must match the selectAll and selectAllOfList queries, because SQLDelight passes row
 * values to this mapper by position.
 */
private fun taskMapper(
    id: Long,
    cloudId: String?,
    uuid: String,
    listUUID: String,
    reminderUUID: String?,
    type: TaskType,
    title: String,
    details: String,
    position: Long,
    indented: Boolean,
    finished: Boolean,
    priority: TaskPriority,
    color: Long,
    tagUIDs: String,
    attachmentUIDs: String,
    createdDate: Long,
    editedDate: Long,
    deleted: Boolean
) = Task(
    id = id,
    uuid = uuid,
    cloudId = cloudId,
    listUUID = listUUID,
    reminderUUID = reminderUUID,
    type = type,
    title = title,
    details = details,
    position = position,
    indented = indented,
    finished = finished,
    priority = priority,
    color = color,
    tagUIDs = tagUIDs,
    attachmentUIDs = attachmentUIDs,
    createdDate = createdDate,
    editedDate = editedDate,
    deleted = deleted
)

/**
 * Adds the tasks not marked deleted to the caller's list; existing items are kept.
 */
suspend fun getTasks(database: AppDatabase, list: MutableList<Task>) {
    // Deleted rows are dropped here in memory, not by the query, so the whole selectAll result is
    // loaded before filtering.
    database.db.taskQueries.selectAll(::taskMapper).executeAsList().filterTo(list) { !it.deleted }
}

suspend fun AppDatabase.insertTask(task: Task) {
    // id, cloudId, position and deleted are not passed, so the new row gets whatever the insert
    // query gives them. uuid is what later updates and deletes match on.
    db.taskQueries.insertTask(
        uuid = task.uuid,
        listUUID = task.listUUID,
        reminderUUID = task.reminderUUID,
        type = task.type,
        title = task.title,
        details = task.details,
        indented = task.indented,
        finished = task.finished,
        priority = task.priority,
        color = task.color,
        tagUIDs = task.tagUIDs,
        attachmentUIDs = task.attachmentUIDs,
        createdDate = task.createdDate,
        editedDate = task.editedDate
    )
}

suspend fun AppDatabase.updateTask(task: Task) {
    // The row is matched by uuid. cloudId, position and deleted are not taken from the task, so an
    // edit to them on the Task object is not written here.
    db.taskQueries.updateTask(
        listUUID = task.listUUID,
        reminderUUID = task.reminderUUID,
        type = task.type,
        title = task.title,
        details = task.details,
        indented = task.indented,
        finished = task.finished,
        priority = task.priority,
        color = task.color,
        tagUIDs = task.tagUIDs,
        attachmentUIDs = task.attachmentUIDs,
        createdDate = task.createdDate,
        editedDate = task.editedDate,
        uuid = task.uuid
    )
}

/**
 * Stamps editedDate with the current time along with the finished flag.
 */
suspend fun updateTaskFinished(database: AppDatabase, uuid: String, finished: Boolean) {
    database.db.taskQueries.finishTask(
        finished = finished,
        editedDate = System.currentTimeMillis(),
        uuid = uuid
    )
}

suspend fun AppDatabase.deleteTask(task: Task) {
    // Tasks never synced to the cloud are deleted outright; synced ones are only marked as removed
    if (task.cloudId == null) {
        db.taskQueries.deleteTask(task.uuid)
    } else {
        db.taskQueries.removeTask(System.currentTimeMillis(), task.uuid)
    }
}
