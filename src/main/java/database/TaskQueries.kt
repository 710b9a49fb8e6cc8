/*
 * Reads and writes rows of the Task table through one SqlDriver. Reads return Query objects, which
 * run their SQL each time results are asked for and rebuild each row with a caller-supplied
 * mapper. Writes run one statement each, then call notifyQueries for the "Task" table so that
 * listening queries, such as the one from selectAllOfList, know to re-run. The type and priority
 * columns are stored as strings: TaskAdapter encodes them on write and decodes them on read. The
 * soft delete in removeTask only sets a flag, and neither select filters on that flag.
 */
package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.core.models.TaskType

/**
 * TaskAdapter's typeAdapter and priorityAdapter must round-trip. A string written by encode has to
 * decode back to the same value, or reading that row fails. The driver goes to TransacterImpl,
 * which exposes it as driver and supplies notifyQueries.
 */
public class TaskQueries(
  driver: SqlDriver,
  private val TaskAdapter: Task.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column indexes 0 to 17 follow the order of "SELECT *", so they must match the table's column
   * order exactly. A reordered or added column shifts every index. The "!!" on non-null columns
   * throws if a row holds NULL there. Only cloudId (1) and reminderUUID (4) may be null.
   */
  public fun <T : Any> selectAll(mapper: (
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
    deleted: Boolean,
  ) -> T): Query<T> = Query(-843200941, arrayOf("Task"), driver, "Task.sq", "selectAll",
      "SELECT * FROM Task ORDER BY editedDate DESC") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      TaskAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      TaskAdapter.priorityAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getBoolean(17)!!
    )
  }

  /**
   * Arguments reach the Task constructor by position, so the constructor's parameter order must
   * match the mapper's column order.
   */
  public fun selectAll(): Query<Task> = selectAll { id, cloudId, uuid, listUUID, reminderUUID, type,
      title, details, position, indented, finished, priority, color, tagUIDs, attachmentUIDs,
      createdDate, editedDate, deleted ->
    Task(
      id,
      cloudId,
      uuid,
      listUUID,
      reminderUUID,
      type,
      title,
      details,
      position,
      indented,
      finished,
      priority,
      color,
      tagUIDs,
      attachmentUIDs,
      createdDate,
      editedDate,
      deleted
    )
  }

  /**
   * Uses the same index mapping as selectAll, so the same column-order rule applies. The SQL has
   * no ORDER BY, so row order is whatever the database returns.
   */
  public fun <T : Any> selectAllOfList(listUUID: String, mapper: (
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
    deleted: Boolean,
  ) -> T): Query<T> = SelectAllOfListQuery(listUUID) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      TaskAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      TaskAdapter.priorityAdapter.decode(cursor.getString(11)!!),
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!,
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getBoolean(17)!!
    )
  }

  /**
   * The row's own list id is named listUUID_ so it does not shadow the function's listUUID
   * argument. It is the row's value that Task receives, though the WHERE clause makes the two
   * equal.
   */
  public fun selectAllOfList(listUUID: String): Query<Task> = selectAllOfList(listUUID) { id, cloudId,
      uuid, listUUID_, reminderUUID, type, title, details, position, indented, finished, priority,
      color, tagUIDs, attachmentUIDs, createdDate, editedDate, deleted ->
    Task(
      id,
      cloudId,
      uuid,
      listUUID_,
      reminderUUID,
      type,
      title,
      details,
      position,
      indented,
      finished,
      priority,
      color,
      tagUIDs,
      attachmentUIDs,
      createdDate,
      editedDate,
      deleted
    )
  }

  public fun insertTask(
    uuid: String,
    listUUID: String,
    reminderUUID: String?,
    type: TaskType,
    title: String,
    details: String,
    indented: Boolean,
    finished: Boolean,
    priority: TaskPriority,
    color: Long,
    tagUIDs: String,
    attachmentUIDs: String,
    createdDate: Long,
    editedDate: Long,
  ) {
    // id, cloudId, position and deleted are not bound. They take the table's defaults or NULL. The 14
    // placeholders must match the 14 bind calls, indexed 0 to 13 in column order.
    driver.execute(-2041715120, """
    |INSERT INTO Task (
    |    uuid,
    |    listUUID,
    |    reminderUUID,
    |    type,
    |    title,
    |    details,
    |    indented,
    |    finished,
    |    priority,
    |    color,
    |    tagUIDs,
    |    attachmentUIDs,
    |    createdDate,
    |    editedDate
    |) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)
    """.trimMargin(), 14) {
      bindString(0, uuid)
      bindString(1, listUUID)
      // A null reminderUUID is bound as SQL NULL. selectAll then reads it back as null through
      // getString(4).
      bindString(2, reminderUUID)
      bindString(3, TaskAdapter.typeAdapter.encode(type))
      bindString(4, title)
      bindString(5, details)
      bindBoolean(6, indented)
      bindBoolean(7, finished)
      bindString(8, TaskAdapter.priorityAdapter.encode(priority))
      bindLong(9, color)
      bindString(10, tagUIDs)
      bindString(11, attachmentUIDs)
      bindLong(12, createdDate)
      bindLong(13, editedDate)
    }
    // emit("Task") names the table whose listeners are told to re-run. Inside a transaction,
    // TransacterImpl holds these notifications until the commit.
    notifyQueries(-2041715120, { emit ->
      emit("Task")
    })
  }

  /**
   * uuid comes last because it fills the WHERE placeholder at index 13, after the 13 SET values.
   */
  public fun updateTask(
    listUUID: String,
    reminderUUID: String?,
    type: TaskType,
    title: String,
    details: String,
    indented: Boolean,
    finished: Boolean,
    priority: TaskPriority,
    color: Long,
    tagUIDs: String,
    attachmentUIDs: String,
    createdDate: Long,
    editedDate: Long,
    uuid: String,
  ) {
    // Matches by uuid, not id. If no row has this uuid, nothing changes and no error is raised,
    // though listeners are still notified. cloudId and position are left untouched.
    driver.execute(991155296, """
    |UPDATE Task SET
    |listUUID = ?,
    |reminderUUID = ?,
    |type = ?,
    |title = ?,
    |details = ?,
    |indented = ?,
    |finished = ?,
    |priority = ?,
    |color = ?,
    |tagUIDs = ?,
    |attachmentUIDs = ?,
    |createdDate = ?,
    |editedDate = ? WHERE uuid = ?
    """.trimMargin(), 14) {
      bindString(0, listUUID)
      bindString(1, reminderUUID)
      bindString(2, TaskAdapter.typeAdapter.encode(type))
      bindString(3, title)
      bindString(4, details)
      bindBoolean(5, indented)
      bindBoolean(6, finished)
      bindString(7, TaskAdapter.priorityAdapter.encode(priority))
      bindLong(8, color)
      bindString(9, tagUIDs)
      bindString(10, attachmentUIDs)
      // createdDate is overwritten here, so callers must pass the stored value back to keep it.
      bindLong(11, createdDate)
      bindLong(12, editedDate)
      bindString(13, uuid)
    }
    notifyQueries(991155296, { emit ->
      emit("Task")
    })
  }

  /**
   * Changes only finished and editedDate. For example, finishTask(true, 5, "a") marks the row with
   * uuid "a" finished with editedDate 5, and leaves every other column as it was.
   */
  public fun finishTask(
    finished: Boolean,
    editedDate: Long,
    uuid: String,
  ) {
    driver.execute(-1856359638, """UPDATE Task SET finished = ?,editedDate = ? WHERE uuid = ?""", 3) {
      bindBoolean(0, finished)
      bindLong(1, editedDate)
      bindString(2, uuid)
    }
    notifyQueries(-1856359638, { emit ->
      emit("Task")
    })
  }

  /**
   * Removes the row for good. Afterwards, updateTask, finishTask and removeTask on the same uuid
   * match no rows.
   */
  public fun deleteTask(uuid: String) {
    driver.execute(-1243291582, """DELETE FROM Task WHERE uuid = ?""", 1) {
      bindString(0, uuid)
    }
    notifyQueries(-1243291582, { emit ->
      emit("Task")
    })
  }

  /**
   * A soft delete: it sets deleted to 1 and keeps the row. Both select functions still return such
   * rows, so any hiding has to happen in the mapper or the caller.
   */
  public fun removeTask(editedDate: Long, uuid: String) {
    driver.execute(-1909309797, """UPDATE Task SET deleted = 1,editedDate = ? WHERE uuid = ?""", 2) {
      bindLong(0, editedDate)
      bindString(1, uuid)
    }
    notifyQueries(-1909309797, { emit ->
      emit("Task")
    })
  }

  /**
   * Keeps listUUID and binds it again on every execute, so re-running after a notification uses
   * the same list. Listeners are attached to the whole "Task" table, so a write to any task, even
   * in another list, triggers a re-run.
   */
  private inner class SelectAllOfListQuery<out T : Any>(
    public val listUUID: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Task", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Task", listener = listener)
    }

    /**
     * The base Query calls this for each result request, passing a mapper that walks the cursor.
     * The single placeholder gets listUUID at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1861822648, """SELECT * FROM Task WHERE listUUID = ?""", mapper, 1) {
      bindString(0, listUUID)
    }

    /**
     * This label is only for logging and debugging. Query execution does not depend on it.
     */
    override fun toString(): String = "Task.sq:selectAllOfList"
  }
}
