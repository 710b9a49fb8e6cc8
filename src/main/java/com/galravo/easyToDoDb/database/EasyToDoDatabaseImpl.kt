/*
 * Builds the concrete database. Two KClass extensions route the public companion's Schema and
 * invoke to EasyToDoDatabaseImpl, whose constructor wires one query object per table onto the
 * shared driver. The nested Schema object creates all four tables and three uuid indexes at
 * version 1, and its migrate does no work. Because every query object and the TransacterImpl base
 * hold the same driver, statements run through them take part in transactions opened on this
 * object.
 */
package com.galravo.easyToDoDb.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galravo.easyToDoDb.EasyToDoDatabase
import database.Reminder
import database.ReminderQueries
import database.TagQueries
import database.Task
import database.TaskList
import database.TaskListQueries
import database.TaskQueries
import kotlin.reflect.KClass

/**
 * Returns the singleton Schema object, so every read of EasyToDoDatabase.Schema yields the same
 * instance.
 */
internal val KClass<EasyToDoDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = EasyToDoDatabaseImpl.Schema

/**
 * Creates a new implementation on each call and caches nothing, so two calls with the same driver
 * give two database objects that share that driver.
 */
internal fun KClass<EasyToDoDatabase>.newInstance(
  driver: SqlDriver,
  ReminderAdapter: Reminder.Adapter,
  TaskAdapter: Task.Adapter,
  TaskListAdapter: TaskList.Adapter,
): EasyToDoDatabase = EasyToDoDatabaseImpl(driver, ReminderAdapter, TaskAdapter, TaskListAdapter)

internal class EasyToDoDatabaseImpl(
  driver: SqlDriver,
  ReminderAdapter: Reminder.Adapter,
  TaskAdapter: Task.Adapter,
  TaskListAdapter: TaskList.Adapter,
) : TransacterImpl(driver), EasyToDoDatabase {
  // Each query property is built once, at construction. Only the Reminder, Task and TaskList
  // queries receive adapters, matching the adapter parameters above.
  public override val reminderQueries: ReminderQueries = ReminderQueries(driver, ReminderAdapter)

  public override val tagQueries: TagQueries = TagQueries(driver)

  public override val taskQueries: TaskQueries = TaskQueries(driver, TaskAdapter)

  public override val taskListQueries: TaskListQueries = TaskListQueries(driver, TaskListAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Fixed at 1, and migrate below defines no steps between versions.
    public override val version: Long
      get() = 1

    // Runs each statement in order on the given driver, with a null identifier and no bound
    // parameters. The tables must exist before the index statements at the end run. There is no IF
    // NOT EXISTS, so this expects a database that does not yet have these tables.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips everything up to and including each line's leading '|', leaving plain
      // SQL.
      driver.execute(null,
          """
          |CREATE TABLE Reminder (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    cloudId TEXT,
          |    uuid TEXT NOT NULL UNIQUE,
          |    title TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    deleted INTEGER DEFAULT 0 NOT NULL,
          |    createdDate INTEGER NOT NULL,
          |    editedDate INTEGER NOT NULL,
          |    time INTEGER NOT NULL,
          |    isSticky INTEGER DEFAULT 0 NOT NULL,
          |    lastTimeFired INTEGER NOT NULL,
          |    timesFired INTEGER NOT NULL,
          |    markedDone INTEGER DEFAULT 0 NOT NULL,
          |    intervalType TEXT NOT NULL,
          |    intervalNumber INTEGER NOT NULL,
          |    firingWeekDays TEXT NOT NULL,
          |    sameMonthDay INTEGER DEFAULT 0 NOT NULL,
          |    isForever INTEGER DEFAULT 1 NOT NULL,
          |    untilDate INTEGER,
          |    untilEvents INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE Tag (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    cloudId TEXT DEFAULT NULL,
          |    uuid TEXT NOT NULL UNIQUE,
          |    title TEXT NOT NULL,
          |    deleted INTEGER NOT NULL DEFAULT 0,
          |    createdDate INTEGER NOT NULL,
          |    editedDate INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Task refers to lists and reminders only through the listUUID and reminderUUID text
      // columns. No foreign keys are declared, so the database does not check those references.
      driver.execute(null,
          """
          |CREATE TABLE Task(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    cloudId TEXT DEFAULT NULL,
          |    uuid TEXT NOT NULL UNIQUE,
          |    listUUID TEXT NOT NULL,
          |    reminderUUID TEXT,
          |    type TEXT NOT NULL DEFAULT "Default",
          |    title TEXT NOT NULL,
          |    details TEXT NOT NULL,
          |    position INTEGER NOT NULL DEFAULT 0,
          |    indented INTEGER NOT NULL DEFAULT 0,
          |    finished INTEGER NOT NULL DEFAULT 0,
          |    priority TEXT NOT NULL DEFAULT "NoPriority",
          |    color INTEGER NOT NULL DEFAULT 0,
          |    tagUIDs TEXT NOT NULL,
          |    attachmentUIDs TEXT NOT NULL,
          |    createdDate INTEGER NOT NULL,
          |    editedDate INTEGER NOT NULL,
          |    deleted INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE TaskList(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    uuid TEXT NOT NULL UNIQUE,
          |    cloudId TEXT DEFAULT NULL,
          |    title TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    deadline INTEGER,
          |    color INTEGER DEFAULT 0 NOT NULL,
          |    tagUIDs TEXT DEFAULT "" NOT NULL,
          |    createdDate INTEGER NOT NULL,
          |    editedDate INTEGER NOT NULL,
          |    deleted INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX tagUUID ON Tag(uuid)", 0)
      driver.execute(null, "CREATE INDEX TaskUUID ON Task(uuid)", 0)
      driver.execute(null, "CREATE INDEX tasklist_uuid ON TaskList(uuid)", 0)
      return QueryResult.Unit
    }

    // With a single version there are no steps. No SQL runs and the AfterVersion callbacks are not
    // invoked, whatever oldVersion and newVersion are.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
