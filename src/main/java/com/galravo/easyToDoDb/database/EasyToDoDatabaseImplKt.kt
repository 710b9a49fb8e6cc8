package com.galravo.easyToDoDb.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galravo.easyToDoDb.EasyToDoDatabase
import database.Reminder
import database.Task
import database.TaskList
import kotlin.reflect.KClass

/**
 * Extension on the class reference lets the public companion reach the internal Schema object.
 */
internal val KClass<EasyToDoDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = EasyToDoDatabaseImpl.Schema

/**
 * Only path that constructs EasyToDoDatabaseImpl from outside this package; adapters are passed
 * through in the same order.
 */
internal fun KClass<EasyToDoDatabase>.newInstance(
  driver: SqlDriver,
  ReminderAdapter: Reminder.Adapter,
  TaskAdapter: Task.Adapter,
  TaskListAdapter: TaskList.Adapter,
): EasyToDoDatabase = EasyToDoDatabaseImpl(driver, ReminderAdapter, TaskAdapter, TaskListAdapter)
