/*
 * Wraps SQL access to the BatchDispatcherLogEvent table, whose rows hold a uuid, protobuf bytes, a
 * timestamp and a byte size. Callers insert rows, read the oldest rows' metadata or the total
 * stored size, fetch rows by uuid, and delete rows by uuid or all at once. Each write calls
 * notifyQueries with the table name. The two query classes register their listeners under that
 * same name, so live queries hear about every change. The uuid-list statements build their
 * placeholder list from the collection size on each call.
 */
package com.stripe.batchdispatcher.data

import com.stripe.batchdispatcher.data.batchDispatcherLogEvent.OldestRecordMetadata
import com.stripe.stripeterminal.app.cash.sqldelight.Query
import com.stripe.stripeterminal.app.cash.sqldelight.TransacterImpl
import com.stripe.stripeterminal.app.cash.sqldelight.db.QueryResult
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlCursor
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

public class BatchDispatcherLogEventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns 0 to 3 in the order of the SELECT. The !! assertions throw if any column comes
   * back null.
   */
  public fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) -> T): Query<T> = SelectByUuidsQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherLogEvent> =
      selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
    BatchDispatcherLogEvent(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  /**
   * Column order here is uuid, size_bytes, timestamp, which differs from the table order, and the
   * mapper parameters follow it.
   */
  public fun <T : Any> oldestRecordMetadata(limit: Long, mapper: (
    uuid: String,
    size_bytes: Long,
    timestamp: Long,
  ) -> T): Query<T> = OldestRecordMetadataQuery(limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun oldestRecordMetadata(limit: Long): Query<OldestRecordMetadata> =
      oldestRecordMetadata(limit) { uuid, size_bytes, timestamp ->
    OldestRecordMetadata(
      uuid,
      size_bytes,
      timestamp
    )
  }

  /**
   * COALESCE turns the NULL that SUM returns on an empty table into 0, so getLong(0)!! does not
   * throw. For example, rows of 100 and 250 bytes give 350, and no rows give 0.
   */
  public fun getTotalBytes(): Query<Long> = Query(568767655, arrayOf("BatchDispatcherLogEvent"), driver,
      "BatchDispatcherLogEvent.sq", "getTotalBytes",
      "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherLogEvent") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    driver.execute(2123972815, """
        |INSERT INTO BatchDispatcherLogEvent(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          // Bind indexes 0 to 3 match the four placeholders in the INSERT column order.
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    notifyQueries(2123972815) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // One placeholder is made per uuid, so three uuids give a parenthesised list of three
    // placeholders.
    val uuidIndexes = createArguments(count = uuid.size)
    // The statement text changes with the number of uuids, so no fixed statement identifier is
    // passed.
    driver.execute(null, """
    |DELETE FROM BatchDispatcherLogEvent
    |WHERE uuid IN $uuidIndexes
    """.trimMargin(), uuid.size) {
          // Each uuid is bound at its position in the collection's iteration order, matching the
          // placeholders.
          uuid.forEachIndexed { index, __uuid_ ->
              bindString(index , __uuid_)
          }
        }
    notifyQueries(1721020160) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  public fun deleteAllRecords() {
    // This statement has no parameters, so the count is 0 and no binder is given.
    driver.execute(127219714, """DELETE FROM BatchDispatcherLogEvent""", 0)
    notifyQueries(127219714) { emit ->
      emit("BatchDispatcherLogEvent")
    }
  }

  /**
   * Holds the uuid collection and uses it each time the query runs, not once at creation.
   */
  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the table name means any insert or delete in this class signals the query to
     * re-run.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BatchDispatcherLogEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BatchDispatcherLogEvent", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is rebuilt on every execution from the current collection size.
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherLogEvent
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
            // The results come back oldest first, by ascending timestamp, whatever order the uuids
            // were given in.
            uuid.forEachIndexed { index, __uuid_ ->
                bindString(index , __uuid_)
            }
          }
    }

    override fun toString(): String = "BatchDispatcherLogEvent.sq:selectByUuids"
  }

  private inner class OldestRecordMetadataQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("BatchDispatcherLogEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("BatchDispatcherLogEvent", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The limit is bound as the single parameter. For example, a limit of 10 returns up to the
      // ten rows with the smallest timestamps.
      return driver.executeQuery(-916438507, """
      |SELECT uuid, size_bytes, timestamp
      |FROM BatchDispatcherLogEvent
      |ORDER BY timestamp ASC
      |LIMIT ?
      """.trimMargin(), mapper, 1) {
        bindLong(0, limit)
      }
    }

    override fun toString(): String = "BatchDispatcherLogEvent.sq:oldestRecordMetadata"
  }
}
