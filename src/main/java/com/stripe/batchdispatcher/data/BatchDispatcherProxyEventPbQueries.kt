/*
 * Keeps BatchDispatcherProxyEventPb rows (uuid, protobuf bytes, timestamp, byte size) and offers
 * reads by uuid, oldest-first metadata and a total byte count. Each read is a Query bound to the
 * table name, so it registers a driver listener for that table. Insert and the two delete methods
 * change rows and then notify that same table name, which lets those queries know their results
 * are stale.
 */
package com.stripe.batchdispatcher.data

import com.stripe.batchdispatcher.data.batchDispatcherProxyEventPb.OldestRecordMetadata
import com.stripe.stripeterminal.app.cash.sqldelight.Query
import com.stripe.stripeterminal.app.cash.sqldelight.TransacterImpl
import com.stripe.stripeterminal.app.cash.sqldelight.db.QueryResult
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlCursor
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

class BatchDispatcherProxyEventPbQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The SELECT returns uuid, protobuf_data, timestamp, size_bytes, and these indices must match
   * it; a null in any column makes !! throw.
   */
  public fun <T : Any> selectByUuids(uuid: Collection<String>, mapper: (
    uuid: String,
    protobufData: ByteArray,
    timestamp: Long,
    sizeBytes: Long,
  ) -> T): Query<T> = SelectByUuidsQuery(uuid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherProxyEventPb> =
      selectByUuids(uuid) { uuid_, protobufData, timestamp, sizeBytes ->
    BatchDispatcherProxyEventPb(
      uuid_,
      protobufData,
      timestamp,
      sizeBytes
    )
  }

  /**
   * This query selects uuid, size_bytes, timestamp, so index 1 is the size and index 2 the
   * timestamp, the reverse of selectByUuids.
   */
  public fun <T : Any> oldestRecordMetadata(limit: Long, mapper: (
    uuid: String,
    sizeBytes: Long,
    timestamp: Long,
  ) -> T): Query<T> = OldestRecordMetadataQuery(limit) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun oldestRecordMetadata(limit: Long): Query<OldestRecordMetadata> =
      oldestRecordMetadata(limit) { uuid, sizeBytes, timestamp ->
    OldestRecordMetadata(
      uuid,
      sizeBytes,
      timestamp
    )
  }

  /**
   * SUM over no rows is NULL, and COALESCE maps it to 0 so getLong(0)!! never fails: an empty
   * table gives 0, and rows of 40 and 60 bytes give 100.
   */
  public fun getTotalBytes(): Query<Long> = Query(-728_315_777, arrayOf("BatchDispatcherProxyEventPb"), driver, "BatchDispatcherProxyEventPb.sq", "getTotalBytes", "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherProxyEventPb") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    // Values bind in INSERT column order to placeholders 0 to 3.
    driver.execute(347_688_951, """
        |INSERT INTO BatchDispatcherProxyEventPb(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Listeners registered under this table name are told to re-run after the row is added.
    notifyQueries(347_688_951) { emit ->
      emit("BatchDispatcherProxyEventPb")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // Builds one placeholder per uuid, so three uuids give three bound strings.
    val uuidIndexes = createArguments(count = uuid.size)
    // The SQL text varies with the number of uuids, so null is passed as the identifier instead of
    // a fixed value.
    driver.execute(null, """
        |DELETE FROM BatchDispatcherProxyEventPb
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
          uuid.forEachIndexed { index, uuid_ ->
            bindString(index, uuid_)
          }
        }
    notifyQueries(423_936_728) { emit ->
      emit("BatchDispatcherProxyEventPb")
    }
  }

  public fun deleteAllRecords() {
    // Deletes all rows; getTotalBytes then returns 0 through its COALESCE.
    driver.execute(535_459_114, """DELETE FROM BatchDispatcherProxyEventPb""", 0)
    notifyQueries(535_459_114) { emit ->
      emit("BatchDispatcherProxyEventPb")
    }
  }

  private inner class OldestRecordMetadataQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherProxyEventPb", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherProxyEventPb", listener = listener)
    }

    /**
     * Sorting by timestamp ascending before LIMIT makes the result the oldest records: with limit
     * 1 and timestamps 5 and 2, only the row at 2 comes back.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(218_278_717, """
    |SELECT uuid, size_bytes, timestamp
    |FROM BatchDispatcherProxyEventPb
    |ORDER BY timestamp ASC
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "BatchDispatcherProxyEventPb.sq:oldestRecordMetadata"
  }

  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherProxyEventPb", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherProxyEventPb", listener = listener)
    }

    /**
     * Placeholders come from uuid.size at execute time and are bound by position in the
     * collection's iteration order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT uuid, protobuf_data, timestamp, size_bytes
    |FROM BatchDispatcherProxyEventPb
    |WHERE uuid IN ${createArguments(count = uuid.size)}
    |ORDER BY timestamp ASC
    """.trimMargin(), mapper, uuid.size) {
      uuid.forEachIndexed { index, uuid_ ->
        bindString(index, uuid_)
      }
    }

    override fun toString(): String = "BatchDispatcherProxyEventPb.sq:selectByUuids"
  }
}
