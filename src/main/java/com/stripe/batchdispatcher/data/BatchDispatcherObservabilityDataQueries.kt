/*
 * Stores and reads rows of the BatchDispatcherObservabilityData table, each holding a uuid, a
 * protobuf byte payload, a timestamp and a size in bytes. Read methods return Query objects that
 * run their SQL only when executed and listen through the driver for changes to this table. Write
 * methods run their statement at once and then call notifyQueries with the table name, so
 * listening queries are told to re-read.
 */
package com.stripe.batchdispatcher.data

import com.stripe.batchdispatcher.data.batchDispatcherObservabilityData.OldestRecordMetadata
import com.stripe.stripeterminal.app.cash.sqldelight.Query
import com.stripe.stripeterminal.app.cash.sqldelight.TransacterImpl
import com.stripe.stripeterminal.app.cash.sqldelight.db.QueryResult
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlCursor
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

class BatchDispatcherObservabilityDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indices follow the SELECT order in SelectByUuidsQuery (uuid, protobuf_data, timestamp,
   * size_bytes); each !! throws if a column is null, so the mapper never sees nulls.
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

  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherObservabilityData> =
      selectByUuids(uuid) { uuid_, protobufData, timestamp, sizeBytes ->
    BatchDispatcherObservabilityData(
      uuid_,
      protobufData,
      timestamp,
      sizeBytes
    )
  }

  /**
   * Indices here follow OldestRecordMetadataQuery's order (uuid, size_bytes, timestamp), not
   * selectByUuids' order; since both are Long, a swapped index would mix size and timestamp
   * without error.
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
   * COALESCE turns the NULL that SUM gives on an empty table into 0, so the !! holds: no rows
   * yields 0, rows of 100 and 250 bytes yield 350.
   */
  public fun getTotalBytes(): Query<Long> = Query(1_416_917_686, arrayOf("BatchDispatcherObservabilityData"), driver, "BatchDispatcherObservabilityData.sq", "getTotalBytes", "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherObservabilityData") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    driver.execute(898_147_744, """
        |INSERT INTO BatchDispatcherObservabilityData(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Emitting the table name notifies every query listening on this table, including
    // getTotalBytes and both inner query classes.
    notifyQueries(898_147_744) { emit ->
      emit("BatchDispatcherObservabilityData")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // One placeholder per uuid; a duplicate uuid binds the same value twice but its row is deleted
    // once.
    val uuidIndexes = createArguments(count = uuid.size)
    // No fixed identifier is passed, because the placeholder count, and so the SQL text, changes
    // with the collection size.
    driver.execute(null, """
        |DELETE FROM BatchDispatcherObservabilityData
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
          uuid.forEachIndexed { index, uuid_ ->
            bindString(index, uuid_)
          }
        }
    notifyQueries(-1_725_797_105) { emit ->
      emit("BatchDispatcherObservabilityData")
    }
  }

  public fun deleteAllRecords() {
    driver.execute(72_190_867, """DELETE FROM BatchDispatcherObservabilityData""", 0)
    notifyQueries(72_190_867) { emit ->
      emit("BatchDispatcherObservabilityData")
    }
  }

  private inner class OldestRecordMetadataQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherObservabilityData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherObservabilityData", listener = listener)
    }

    /**
     * Oldest first: with timestamps 30, 10, 20 and limit 2, this returns the rows at 10 and 20.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_135_764_774, """
    |SELECT uuid, size_bytes, timestamp
    |FROM BatchDispatcherObservabilityData
    |ORDER BY timestamp ASC
    |LIMIT ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "BatchDispatcherObservabilityData.sq:oldestRecordMetadata"
  }

  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherObservabilityData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherObservabilityData", listener = listener)
    }

    /**
     * The IN list is rebuilt from uuid.size on each execute, and rows come back sorted by
     * timestamp, not in the order of the given uuids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT uuid, protobuf_data, timestamp, size_bytes
    |FROM BatchDispatcherObservabilityData
    |WHERE uuid IN ${createArguments(count = uuid.size)}
    |ORDER BY timestamp ASC
    """.trimMargin(), mapper, uuid.size) {
      uuid.forEachIndexed { index, uuid_ ->
        bindString(index, uuid_)
      }
    }

    override fun toString(): String = "BatchDispatcherObservabilityData.sq:selectByUuids"
  }
}
