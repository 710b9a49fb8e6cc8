/*
 * Wraps the Reminder table's SQL statements in typed Kotlin calls over an SqlDriver, with
 * transactions available from TransacterImpl. Each of the three reads comes in two forms: a
 * generic one that reads the twenty columns by position into a caller's mapper, and a short one
 * that passes Reminder's constructor as that mapper. The intervalType column goes through the
 * adapter given at construction: it is encoded to a string on writes and decoded on reads. Every
 * write runs its statement and then notifies listeners of the Reminder table, so live queries from
 * the reads learn that their results may have changed. Rows can be flagged as deleted or removed
 * outright.
 */
package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.galravo.easytodo.core.models.RepeatInterval

/**
 * The driver goes to TransacterImpl, which exposes it as `driver` for every statement below, and
 * ReminderAdapter supplies the intervalType column adapter used by the reads and by the writes
 * that touch that column.
 */
public class ReminderQueries(
  driver: SqlDriver,
  private val ReminderAdapter: Reminder.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads every row, including soft-deleted ones. The cursor is read by position, so indices 0 to
   * 19 must follow the table's column order. Only cloudId, untilDate and untilEvents are read
   * without !!, so a NULL in any other column throws NullPointerException while mapping. The array
   * names Reminder as the table this query listens to, so every write below that emits Reminder
   * notifies it.
   */
  public fun <T : Any> getAllReminders(mapper: (
    id: Long,
    cloudId: String?,
    uuid: String,
    title: String,
    description: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?,
  ) -> T): Query<T> = Query(504_289_367, arrayOf("Reminder"), driver, "Reminder.sq",
      "getAllReminders", "SELECT * FROM Reminder") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getBoolean(12)!!,
      ReminderAdapter.intervalTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getString(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getBoolean(17)!!,
      cursor.getLong(18),
      cursor.getLong(19)
    )
  }

  /**
   * Passes the twenty values to Reminder positionally, so this lambda's parameter order must match
   * Reminder's constructor.
   */
  public fun getAllReminders(): Query<Reminder> = getAllReminders { id, cloudId, uuid, title,
      description, deleted, createdDate, editedDate, time, isSticky, lastTimeFired, timesFired,
      markedDone, intervalType, intervalNumber, firingWeekDays, sameMonthDay, isForever, untilDate,
      untilEvents ->
    Reminder(
      id,
      cloudId,
      uuid,
      title,
      description,
      deleted,
      createdDate,
      editedDate,
      time,
      isSticky,
      lastTimeFired,
      timesFired,
      markedDone,
      intervalType,
      intervalNumber,
      firingWeekDays,
      sameMonthDay,
      isForever,
      untilDate,
      untilEvents
    )
  }

  /**
   * The WHERE deleted = 0 filter excludes rows flagged by removeReminder but keeps rows that are
   * only markedDone. The column mapping is identical to getAllReminders, so a change to the
   * table's columns must be mirrored in all three row mappers.
   */
  public fun <T : Any> getUndeletedReminders(mapper: (
    id: Long,
    cloudId: String?,
    uuid: String,
    title: String,
    description: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?,
  ) -> T): Query<T> = Query(-1_185_972_168, arrayOf("Reminder"), driver, "Reminder.sq",
      "getUndeletedReminders", "SELECT * FROM Reminder WHERE deleted = 0") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getBoolean(12)!!,
      ReminderAdapter.intervalTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getString(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getBoolean(17)!!,
      cursor.getLong(18),
      cursor.getLong(19)
    )
  }

  /**
   * Same pattern as the short getAllReminders, but it only sees rows that are not soft-deleted.
   */
  public fun getUndeletedReminders(): Query<Reminder> = getUndeletedReminders { id, cloudId, uuid,
      title, description, deleted, createdDate, editedDate, time, isSticky, lastTimeFired,
      timesFired, markedDone, intervalType, intervalNumber, firingWeekDays, sameMonthDay,
      isForever, untilDate, untilEvents ->
    Reminder(
      id,
      cloudId,
      uuid,
      title,
      description,
      deleted,
      createdDate,
      editedDate,
      time,
      isSticky,
      lastTimeFired,
      timesFired,
      markedDone,
      intervalType,
      intervalNumber,
      firingWeekDays,
      sameMonthDay,
      isForever,
      untilDate,
      untilEvents
    )
  }

  /**
   * Uses the private query class instead of the Query factory because this statement has a bound
   * parameter; the class stores uuid and binds it each time the query runs.
   */
  public fun <T : Any> getReminderByUUID(uuid: String, mapper: (
    id: Long,
    cloudId: String?,
    uuid: String,
    title: String,
    description: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?,
  ) -> T): Query<T> = GetReminderByUUIDQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getLong(10)!!,
      cursor.getLong(11)!!,
      cursor.getBoolean(12)!!,
      ReminderAdapter.intervalTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)!!,
      cursor.getString(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getBoolean(17)!!,
      cursor.getLong(18),
      cursor.getLong(19)
    )
  }

  /**
   * The lambda names the column uuid_ so it does not shadow the uuid argument; the value handed to
   * Reminder is the one read from the row.
   */
  public fun getReminderByUUID(uuid: String): Query<Reminder> = getReminderByUUID(uuid) { id,
      cloudId, uuid_, title, description, deleted, createdDate, editedDate, time, isSticky,
      lastTimeFired, timesFired, markedDone, intervalType, intervalNumber, firingWeekDays,
      sameMonthDay, isForever, untilDate, untilEvents ->
    Reminder(
      id,
      cloudId,
      uuid_,
      title,
      description,
      deleted,
      createdDate,
      editedDate,
      time,
      isSticky,
      lastTimeFired,
      timesFired,
      markedDone,
      intervalType,
      intervalNumber,
      firingWeekDays,
      sameMonthDay,
      isForever,
      untilDate,
      untilEvents
    )
  }

  /**
   * Takes every column except id, which is absent from the column list, so its value comes from
   * the table's own definition. deleted comes from the caller rather than being fixed, so a row
   * can be inserted already flagged.
   */
  public fun insertReminder(
    cloudId: String?,
    uuid: String,
    title: String,
    description: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?,
  ) {
    // The 19 is the count of bound parameters and must equal the number of placeholders. The empty
    // margin line inside the column list only adds whitespace to the SQL.
    driver.execute(-1_657_862_678,
        """
        |INSERT INTO Reminder (
        |    cloudId,
        |    uuid,
        |    title,
        |    description,
        |    deleted,
        |    createdDate,
        |    editedDate,
        |    time,
        |    isSticky,
        |    lastTimeFired,
        |    timesFired,
        |    markedDone,
        |
        |    intervalType,
        |    intervalNumber,
        |    firingWeekDays,
        |    sameMonthDay,
        |    isForever,
        |    untilDate,
        |    untilEvents
        |) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
        """.trimMargin(), 19) {
          // Binder indices start at 0 and follow the column list, so for example index 12 is
          // intervalType and index 18 is untilEvents.
          bindString(0, cloudId)
          bindString(1, uuid)
          bindString(2, title)
          bindString(3, description)
          bindBoolean(4, deleted)
          bindLong(5, createdDate)
          bindLong(6, editedDate)
          bindLong(7, time)
          bindBoolean(8, isSticky)
          bindLong(9, lastTimeFired)
          bindLong(10, timesFired)
          bindBoolean(11, markedDone)
          // The enum is stored as the adapter's string form, and the readers decode it with the
          // same adapter, so encode and decode must round-trip.
          bindString(12, ReminderAdapter.intervalTypeAdapter.encode(intervalType))
          bindLong(13, intervalNumber)
          bindString(14, firingWeekDays)
          bindBoolean(15, sameMonthDay)
          bindBoolean(16, isForever)
          // untilDate and untilEvents may be null and are then stored as NULL, which the readers
          // accept for these two columns.
          bindLong(17, untilDate)
          bindLong(18, untilEvents)
        }
    // Runs after the statement; every query listening on Reminder, including
    // GetReminderByUUIDQuery, is told that its results may have changed.
    notifyQueries(-1_657_862_678) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Overwrites every column except id, uuid and deleted on the row whose uuid matches. The
   * parameter order follows the SET clause, not the insert order, with uuid last as the WHERE
   * value. A uuid that matches no row changes nothing.
   */
  public fun updateReminder(
    title: String,
    cloudId: String?,
    description: String,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?,
    uuid: String,
  ) {
    // 18 parameters: the 17 SET values plus the uuid in WHERE.
    driver.execute(-2_110_821_382,
        """
        |UPDATE Reminder SET
        |title = ?,
        |cloudId = ?,
        |description = ?,
        |createdDate = ?,
        |editedDate = ?,
        |time = ?,
        |isSticky = ?,
        |lastTimeFired = ?,
        |timesFired = ?,
        |markedDone = ?,
        |intervalType = ?,
        |intervalNumber = ?,
        |firingWeekDays = ?,
        |sameMonthDay = ?,
        |isForever = ?,
        |untilDate = ?,
        |untilEvents = ?
        |WHERE uuid = ?
        """.trimMargin(), 18) {
          bindString(0, title)
          bindString(1, cloudId)
          bindString(2, description)
          bindLong(3, createdDate)
          bindLong(4, editedDate)
          bindLong(5, time)
          bindBoolean(6, isSticky)
          bindLong(7, lastTimeFired)
          bindLong(8, timesFired)
          bindBoolean(9, markedDone)
          bindString(10, ReminderAdapter.intervalTypeAdapter.encode(intervalType))
          bindLong(11, intervalNumber)
          bindString(12, firingWeekDays)
          bindBoolean(13, sameMonthDay)
          bindBoolean(14, isForever)
          bindLong(15, untilDate)
          bindLong(16, untilEvents)
          // Index 17 is the WHERE placeholder; if it moved, the statement would target the wrong
          // row or none.
          bindString(17, uuid)
        }
    notifyQueries(-2_110_821_382) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Changes only cloudId; because the column is nullable, passing null clears it.
   */
  public fun updateReminderCloudId(cloudId: String?, uuid: String) {
    driver.execute(-1_585_984_298, """UPDATE Reminder SET cloudId = ? WHERE uuid = ?""", 2) {
          bindString(0, cloudId)
          bindString(1, uuid)
        }
    notifyQueries(-1_585_984_298) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Sets the done flag and stamps editedDate in the same statement, so the edit time always moves
   * with the change.
   */
  public fun updateReminderMarkedDone(
    markedDone: Boolean,
    editedDate: Long,
    uuid: String,
  ) {
    driver.execute(-1_979_888_280,
        """UPDATE Reminder SET markedDone = ?,editedDate = ? WHERE uuid = ?""", 3) {
          bindBoolean(0, markedDone)
          bindLong(1, editedDate)
          bindString(2, uuid)
        }
    notifyQueries(-1_979_888_280) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Writes the firing counters, the next time and intervalType in one statement, and leaves
   * intervalNumber and the other repeat fields as they are.
   */
  public fun updateReminderSnooze(
    lastTimeFired: Long,
    timesFired: Long,
    intervalType: RepeatInterval,
    time: Long,
    editedDate: Long,
    uuid: String,
  ) {
    driver.execute(1_517_126_272,
        """UPDATE Reminder SET lastTimeFired = ?,timesFired = ?,intervalType = ?,time = ?,editedDate = ? WHERE uuid = ?""",
        6) {
          bindLong(0, lastTimeFired)
          bindLong(1, timesFired)
          // Uses the same adapter encoding as insertReminder, so getters decode this value the
          // same way.
          bindString(2, ReminderAdapter.intervalTypeAdapter.encode(intervalType))
          bindLong(3, time)
          bindLong(4, editedDate)
          bindString(5, uuid)
        }
    notifyQueries(1_517_126_272) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Soft delete: the row stays with deleted set to 1 and a fresh editedDate, so getAllReminders
   * still returns it and getUndeletedReminders does not.
   */
  public fun removeReminder(editedDate: Long, uuid: String) {
    driver.execute(-280_477_515, """UPDATE Reminder SET deleted = 1,editedDate = ? WHERE uuid = ?""",
        2) {
          bindLong(0, editedDate)
          bindString(1, uuid)
        }
    notifyQueries(-280_477_515) { emit ->
      emit("Reminder")
    }
  }

  /**
   * Hard delete: unlike removeReminder, this removes the row entirely, so it disappears from every
   * read.
   */
  public fun deleteReminder(uuid: String) {
    driver.execute(-739_002_660, """DELETE FROM Reminder WHERE uuid = ?""", 1) {
          bindString(0, uuid)
        }
    notifyQueries(-739_002_660) { emit ->
      emit("Reminder")
    }
  }

  /**
   * A query for the one read that takes an argument. It registers listeners on the driver's
   * Reminder table and rebinds the stored uuid each time it runs.
   */
  private inner class GetReminderByUUIDQuery<out T : Any>(
    public val uuid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens by table name, so a write that emits Reminder reaches this listener even when it
     * touched a row with another uuid.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Reminder", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Reminder", listener = listener)
    }

    /**
     * One placeholder, hence the parameter count of 1. The uuid is bound afresh on each call, so
     * the same object can run again after a notification.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(325_439_643, """SELECT * FROM Reminder WHERE uuid = ?""", mapper, 1) {
      bindString(0, uuid)
    }

    /**
     * Returns the same file name and label that the other reads pass to Query.
     */
    override fun toString(): String = "Reminder.sq:getReminderByUUID"
  }
}
