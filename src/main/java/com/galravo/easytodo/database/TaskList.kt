/*
 * Turns rows from the task list queries into TaskList models and wraps the insert, update, lookup
 * and delete statements for them. Reads pass taskListMapper so each row's columns become a
 * TaskList, while writes copy fields out of a TaskList and use its uuid as the key. Deleting
 * chooses between removing the row and stamping it as removed, based on whether the list has a
 * cloudId.
 */
package com.galravo.easytodo.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskListType

internal fun <T : Any> Query<out T>.executeAsList(result: MutableCollection<T>): QueryResult<Unit> =
    execute {
        while (it.next().value) result.add(
            mapper(it)
        )
        QueryResult.Unit
    }

/**
 * The parameter types and their order must match the mapper function type that selectAll and
 * selectOne expect, since it is passed to them as a function reference.
 */
private fun taskListMapper(
    id: Long,
    uuid: String,
    cloudId: String?,
    title: String,
    type: TaskListType,
    deadline: Long?,
    color: Long,
    tagUIDs: String,
    createdDate: Long,
    editedDate: Long,
    deleted: Boolean
) = TaskList(
    id = id,
    uuid = uuid,
    cloudId = cloudId,
    title = title,
    type = type,
    deadline = deadline,
    color = color,
    tagUIDs = tagUIDs,
    createdDate = createdDate,
    editedDate = editedDate,
    deleted = deleted
)

/**
 * Results are added to the given list, so the caller clears it first if only fresh rows are
 * wanted. Lists marked deleted are left out.
 */
suspend fun getTasksListInto(database: AppDatabase, list: MutableList<TaskList>) {
    // executeAsList first builds a complete list of all rows, and only then does filterTo append
    // the kept ones, so the given list is touched only after the query has finished.
    database.db.taskListQueries.selectAll(::taskListMapper).executeAsList().filterTo(list) { !it.deleted }
}

suspend fun AppDatabase.insertTaskList(taskList: TaskList) {
    // id, cloudId and deleted are not passed, so any values the TaskList holds for them are
    // ignored on insert.
    db.taskListQueries.insertTaskList(
        uuid = taskList.uuid,
        type = taskList.type,
        title = taskList.title,
        deadline = taskList.deadline,
        color = taskList.color,
        tagUIDs = taskList.tagUIDs,
        createdDate = taskList.createdDate,
        editedDate = taskList.editedDate
    )
}

suspend fun AppDatabase.updateTaskList(taskList: TaskList) {
    // The row is matched by uuid. createdDate, cloudId and deleted are not written, so the caller
    // must set editedDate before calling.
    db.taskListQueries.updateTaskList(
        type = taskList.type,
        title = taskList.title,
        deadline = taskList.deadline,
        color = taskList.color,
        tagUIDs = taskList.tagUIDs,
        editedDate = taskList.editedDate,
        uuid = taskList.uuid
    )
}

/**
 * Returns null when no row has that uuid. Unlike getTasksListInto, it does not skip lists whose
 * deleted flag is set.
 */
suspend fun getTaskList(database: AppDatabase, listUUID: String) =
    database.db.taskListQueries.selectOne(listUUID, ::taskListMapper).executeAsOneOrNull()

suspend fun AppDatabase.deleteTaskList(list: TaskList) {
    // Lists never synced to the cloud are deleted outright; synced ones are only marked as removed
    if (list.cloudId == null) {
        db.taskListQueries.deleteTaskList(list.uuid)
    } else {
        // The removal is stamped with the current wall-clock time in milliseconds.
        db.taskListQueries.removeTaskList(System.currentTimeMillis(), list.uuid)
    }
}
