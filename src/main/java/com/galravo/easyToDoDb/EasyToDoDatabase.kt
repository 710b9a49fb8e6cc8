/*
 * Declares the public entry point to the to-do database. Callers get a Transacter that exposes one
 * query object per table, and the companion forwards Schema and construction to internal
 * extensions on the class, so callers never name the implementation type.
 */
package com.galravo.easyToDoDb

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galravo.easyToDoDb.database.newInstance
import com.galravo.easyToDoDb.database.schema
import database.Reminder
import database.ReminderQueries
import database.TagQueries
import database.Task
import database.TaskList
import database.TaskListQueries
import database.TaskQueries

public interface EasyToDoDatabase : Transacter {
  public val reminderQueries: ReminderQueries

  public val tagQueries: TagQueries

  public val taskQueries: TaskQueries

  public val taskListQueries: TaskListQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = EasyToDoDatabase::class.schema

    /**
     * The adapters are passed in the same order to the implementation, which hands each one to its
     * table's queries; the tag queries take none.
     */
    public operator fun invoke(
      driver: SqlDriver,
      ReminderAdapter: Reminder.Adapter,
      TaskAdapter: Task.Adapter,
      TaskListAdapter: TaskList.Adapter,
    ): EasyToDoDatabase = EasyToDoDatabase::class.newInstance(
      driver,
      ReminderAdapter,
      TaskAdapter,
      TaskListAdapter,
    )
  }
}
