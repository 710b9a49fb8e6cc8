/*
 * Reads and writes rows of the TaskList table through a SqlDriver, converting the type column with
 * the adapter's typeAdapter in both directions. Reads return Query objects that map each cursor
 * row by column position into a caller's mapper or a TaskList. Every write runs a single statement
 * and then notifies listeners registered under "TaskList", so live queries on that table re-run.
 * Rows can be hard-deleted with deleteTaskList or soft-deleted with removeTaskList.
 */
package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.galravo.easytodo.core.models.TaskListType

public class TaskListQueries(
  driver: SqlDriver,
  private val TaskListAdapter: TaskList.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 10, so the table's column order must match the mapper's
   * parameters; the !! on every column except cloudId and deadline throws if such a column holds
   * NULL.
   */
  public fun <T : Any> selectAll(mapper: (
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
    deleted: Boolean,
  ) -> T): Query<T> = Query(490096725, arrayOf("TaskList"), driver, "TaskList.sq", "selectAll",
      "SELECT * FROM TaskList") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      TaskListAdapter.typeAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5),
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getBoolean(10)!!
    )
  }

  /**
   * Builds a TaskList from the columns in the same order; selectAll has no WHERE clause, so it
   * also returns rows whose deleted flag is set.
   */
  public fun selectAll(): Query<TaskList> = selectAll { id, uuid, cloudId, title, type, deadline,
      color, tagUIDs, createdDate, editedDate, deleted ->
    TaskList(
      id,
      uuid,
      cloudId,
      title,
      type,
      deadline,
      color,
      tagUIDs,
      createdDate,
      editedDate,
      deleted
    )
  }

  /**
   * The uuid is kept in SelectOneQuery and bound each time the query runs; with no matching row
   * the query yields no results.
   */
  public fun <T : Any> selectOne(uuid: String, mapper: (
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
    deleted: Boolean,
  ) -> T): Query<T> = SelectOneQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      TaskListAdapter.typeAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5),
      cursor.getLong(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getBoolean(10)!!
    )
  }

  public fun selectOne(uuid: String): Query<TaskList> = selectOne(uuid) { id, uuid_, cloudId,
      title, type, deadline, color, tagUIDs, createdDate, editedDate, deleted ->
    TaskList(
      id,
      uuid_,
      cloudId,
      title,
      type,
      deadline,
      color,
      tagUIDs,
      createdDate,
      editedDate,
      deleted
    )
  }

  public fun insertTaskList(
    uuid: String,
    type: TaskListType,
    title: String,
    deadline: Long?,
    color: Long,
    tagUIDs: String,
    createdDate: Long,
    editedDate: Long,
  ) {
    // id, cloudId and deleted are left to the table's defaults, so cloudId starts null
    // unless the schema gives one.
    driver.execute(-1167535540,
        """INSERT INTO TaskList(uuid,type,title,deadline,color,tagUIDs,createdDate,editedDate) VALUES (?,?,?,?,?,?,?,?)""",
        8) {
          // Bind indexes are zero-based and follow the order of the INSERT column list, not the
          // order of this method's parameters.
          bindString(0, uuid)
          // The type is stored as the adapter's string encoding, which selectAll and selectOne
          // turn back into a TaskListType with decode.
          bindString(1, TaskListAdapter.typeAdapter.encode(type))
          bindString(2, title)
          bindLong(3, deadline)
          bindLong(4, color)
          bindString(5, tagUIDs)
          bindLong(6, createdDate)
          bindLong(7, editedDate)
        }
    // Emitting "TaskList" notifies listeners added under that table name, including those added by
    // SelectOneQuery.addListener.
    notifyQueries(-1167535540) { emit ->
      emit("TaskList")
    }
  }

  public fun updateTaskList(
    type: TaskListType,
    title: String,
    deadline: Long?,
    color: Long,
    tagUIDs: String,
    editedDate: Long,
    uuid: String,
  ) {
    // Only the listed columns change; cloudId, createdDate and deleted keep their values. A uuid
    // that matches no row updates nothing.
    driver.execute(-1620494244,
        """UPDATE TaskList SET type = ?,title = ?,deadline = ?,color = ?,tagUIDs = ?,editedDate = ? WHERE uuid = ?""",
        7) {
          bindString(0, TaskListAdapter.typeAdapter.encode(type))
          bindString(1, title)
          bindLong(2, deadline)
          bindLong(3, color)
          bindString(4, tagUIDs)
          bindLong(5, editedDate)
          bindString(6, uuid)
        }
    notifyQueries(-1620494244) { emit ->
      emit("TaskList")
    }
  }

  public fun deleteTaskList(uuid: String) {
    // Removes the row entirely, unlike removeTaskList, which keeps it and sets its flag.
    driver.execute(-248675522, """DELETE FROM TaskList WHERE uuid = ?""", 1) {
          bindString(0, uuid)
        }
    notifyQueries(-248675522) { emit ->
      emit("TaskList")
    }
  }

  /**
   * Soft delete: sets deleted to 1 and stamps editedDate, and the row stays visible to selectAll
   * and selectOne.
   */
  public fun removeTaskList(editedDate: Long, uuid: String) {
    driver.execute(209849623,
        """UPDATE TaskList SET deleted = 1,editedDate = ? WHERE uuid = ?""", 2) {
          bindLong(0, editedDate)
          bindString(1, uuid)
        }
    notifyQueries(209849623) { emit ->
      emit("TaskList")
    }
  }

  /**
   * Listens on the whole TaskList table, so a write to any row notifies it, not only writes to the
   * row with this uuid.
   */
  private inner class SelectOneQuery<out T : Any>(
    public val uuid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener("TaskList", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("TaskList", listener = listener)
    }

    /**
     * Runs the statement anew on each execute with the stored uuid bound at index 0.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(490110234,
        """SELECT * FROM TaskList WHERE uuid = ?""", mapper, 1) {
      bindString(0, uuid)
    }

    public override fun toString(): String = "TaskList.sq:selectOne"
  }
}
