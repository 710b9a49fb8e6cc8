/*
 * Gives typed access to the Tag table through SQLDelight: read methods return Query objects that
 * turn each cursor row into a Tag or a caller-chosen type, and write methods run one statement
 * through the driver. Fixed reads use the base Query constructor directly, while getTag and
 * getTags use inner query classes that bind their uuid arguments each time the query runs. Each
 * write then calls notifyQueries with "Tag", so every Query listening on that table is told to
 * re-run. removeTag and removeTags only set deleted to 1, while deleteTag removes the row.
 */
package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class TagQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 6 follow the table's column order under SELECT *. The non-null assertions
   * on every column but cloudId throw if a row holds NULL there.
   */
  public fun <T : Any> getAllTags(mapper: (id: Long, cloudId: String?, uuid: String, title: String, deleted: Boolean, createdDate: Long, editedDate: Long) -> T): Query<T> = Query(393869325, arrayOf("Tag"), driver, "Tag.sq", "getAllTags", "SELECT * FROM Tag") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * Overload that passes a mapper building a Tag from the seven column values in the same order.
   */
  public fun getAllTags(): Query<Tag> = getAllTags { id, cloudId, uuid, title, deleted, createdDate,
      editedDate ->
    Tag(
      id,
      cloudId,
      uuid,
      title,
      deleted,
      createdDate,
      editedDate
    )
  }

  /**
   * Keeps only rows whose deleted flag is 0, which excludes rows marked by removeTag or
   * removeTags.
   */
  public fun <T : Any> getUndeletedTags(mapper: (id: Long, cloudId: String?, uuid: String, title: String, deleted: Boolean, createdDate: Long, editedDate: Long) -> T): Query<T> = Query(1262659596, arrayOf("Tag"), driver, "Tag.sq", "getUndeletedTags", "SELECT * FROM Tag WHERE deleted = 0") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  public fun getUndeletedTags(): Query<Tag> = getUndeletedTags { id, cloudId, uuid, title, deleted,
      createdDate, editedDate ->
    Tag(
      id,
      cloudId,
      uuid,
      title,
      deleted,
      createdDate,
      editedDate
    )
  }

  /**
   * The uuid is stored in GetTagQuery and bound only in its execute, so each re-run after a Tag
   * notification looks up the same uuid again.
   */
  public fun <T : Any> getTag(uuid: String, mapper: (id: Long, cloudId: String?, uuid: String, title: String, deleted: Boolean, createdDate: Long, editedDate: Long) -> T): Query<T> = GetTagQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * The lambda parameter is named uuid_ so it does not shadow the method's uuid argument.
   */
  public fun getTag(uuid: String): Query<Tag> = getTag(uuid) { id, cloudId, uuid_, title, deleted,
      createdDate, editedDate ->
    Tag(
      id,
      cloudId,
      uuid_,
      title,
      deleted,
      createdDate,
      editedDate
    )
  }

  public fun <T : Any> getTags(uuid: Collection<String>, mapper: (id: Long, cloudId: String?, uuid: String, title: String, deleted: Boolean, createdDate: Long, editedDate: Long) -> T): Query<T> = GetTagsQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  public fun getTags(uuid: Collection<String>): Query<Tag> = getTags(uuid) { id, cloudId, uuid_, title,
      deleted, createdDate, editedDate ->
    Tag(
      id,
      cloudId,
      uuid_,
      title,
      deleted,
      createdDate,
      editedDate
    )
  }

  public fun insertTag(
    cloudId: String?,
    uuid: String,
    title: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long
  ) {
    // The numeric identifier lets the driver reuse a prepared statement, and the same number is
    // passed to notifyQueries below.
    driver.execute(-1068529128, """
        |INSERT INTO Tag (
        |    cloudId,
        |    uuid,
        |    title,
        |    deleted,
        |    createdDate,
        |    editedDate
        |) VALUES (?,?,?,?,?,?)
        """.trimMargin(), 6) {
          // Bind indexes are zero-based and follow the order of the ? placeholders in the column
          // list.
          bindString(0, cloudId)
          bindString(1, uuid)
          bindString(2, title)
          bindBoolean(3, deleted)
          bindLong(4, createdDate)
          bindLong(5, editedDate)
        }
    notifyQueries(-1068529128) { emit ->
      emit("Tag")
    }
  }

  public fun updateTag(
    cloudId: String?,
    title: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    uuid: String
  ) {
    // uuid comes last because it fills the WHERE placeholder at index 5, after the five SET
    // values. If no row matches, nothing changes but listeners are still notified.
    driver.execute(1661704712, """
        |UPDATE Tag SET
        |cloudId = ?,
        |title = ?,
        |deleted = ?,
        |createdDate = ?,
        |editedDate = ?
        |WHERE uuid = ?
        """.trimMargin(), 6) {
          bindString(0, cloudId)
          bindString(1, title)
          bindBoolean(2, deleted)
          bindLong(3, createdDate)
          bindLong(4, editedDate)
          bindString(5, uuid)
        }
    notifyQueries(1661704712) { emit ->
      emit("Tag")
    }
  }

  public fun updateTagTitle(
    title: String,
    editedDate: Long,
    uuid: String
  ) {
    // Changes only title and editedDate and leaves cloudId, deleted and createdDate as they were.
    driver.execute(-1466131152, """
        |UPDATE Tag SET
        |title = ?,
        |editedDate = ?
        |WHERE uuid = ?
        """.trimMargin(), 3) {
          bindString(0, title)
          bindLong(1, editedDate)
          bindString(2, uuid)
        }
    notifyQueries(-1466131152) { emit ->
      emit("Tag")
    }
  }

  public fun updateTagCloudId(cloudId: String?, uuid: String) {
    // cloudId may be null, which stores NULL in that column.
    driver.execute(1971081992, """UPDATE Tag SET cloudId = ? WHERE uuid = ?""", 2) {
          bindString(0, cloudId)
          bindString(1, uuid)
        }
    notifyQueries(1971081992) { emit ->
      emit("Tag")
    }
  }

  public fun removeTag(editedDate: Long, uuid: String) {
    // Soft removal keeps the row, so getAllTags still returns it while getUndeletedTags drops it.
    driver.execute(598309997, """UPDATE Tag SET deleted = 1,editedDate = ? WHERE uuid = ?""", 2) {
          bindLong(0, editedDate)
          bindString(1, uuid)
        }
    notifyQueries(598309997) { emit ->
      emit("Tag")
    }
  }

  public fun removeTags(editedDate: Long, uuid: Collection<String>) {
    // Builds a parenthesised placeholder list with one ? per uuid.
    val uuidIndexes = createArguments(count = uuid.size)
    // The identifier is null because the SQL text changes with the number of uuids, so no single
    // cached statement fits. For three uuids, four values are bound: editedDate at 0 and the uuids
    // at 1 to 3.
    driver.execute(null, """UPDATE Tag SET deleted = 1,editedDate = ? WHERE uuid IN $uuidIndexes""", 1 + uuid.size) {
          bindLong(0, editedDate)
          // Slot 0 holds editedDate, so the uuids are bound from slot 1 on.
          uuid.forEachIndexed { index, uuid_ ->
              bindString(index + 1, uuid_)
          }
        }
    notifyQueries(1367740838) { emit ->
      emit("Tag")
    }
  }

  public fun deleteTag(uuid: String) {
    // Hard delete; unlike removeTag, the row is gone from every query afterwards.
    driver.execute(-1042773530, """DELETE FROM Tag WHERE uuid = ?""", 1) {
          bindString(0, uuid)
        }
    notifyQueries(-1042773530) { emit ->
      emit("Tag")
    }
  }

  /**
   * Query for one uuid that registers its listeners on the Tag table, so any write in this class
   * marks it stale.
   */
  private inner class GetTagQuery<out T : Any>(
    public val uuid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Tag", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Tag", listener = listener)
    }

    /**
     * Runs the SELECT with the stored uuid bound on every execution, and the mapper handles
     * whatever rows match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(452698061, """SELECT * FROM Tag WHERE uuid = ?""", mapper, 1) {
          bindString(0, uuid)
        }

    /**
     * This label identifies the query as the getTag query of Tag.sq.
     */
    override fun toString(): String = "Tag.sq:getTag"
  }

  /**
   * Same listener wiring as GetTagQuery, but the SQL is rebuilt on each execute to fit the size of
   * the uuid collection.
   */
  private inner class GetTagsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Tag", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Tag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uuidIndexes = createArguments(count = uuid.size)
      // The statement is not cached and binds exactly uuid.size values.
      return driver.executeQuery(null, """SELECT * FROM Tag WHERE uuid IN $uuidIndexes""",
          mapper, uuid.size) {
        // Binding starts at index 0 because no other parameter comes before the IN list, unlike in
        // removeTags.
        uuid.forEachIndexed { index, uuid_ ->
              bindString(index, uuid_)
          }
      }
    }

    override fun toString(): String = "Tag.sq:getTags"
  }
}
