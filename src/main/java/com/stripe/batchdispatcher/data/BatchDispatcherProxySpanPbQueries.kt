/*
 * Stores and reads serialized span records in the BatchDispatcherProxySpanPb table, where each row
 * holds a uuid, protobuf bytes, a timestamp and a byte size. The reads are returned as Query
 * objects: records by uuid, the oldest records' metadata, and the total byte size. Each of these
 * queries registers its listeners on the table name. The writes (insert, delete by uuids and
 * delete all) run directly on the driver and then emit that same table name through notifyQueries.
 * Listening queries therefore learn that the table changed after any write made through this
 * class.
 */
package com.stripe.batchdispatcher.data

import com.stripe.batchdispatcher.data.batchDispatcherProxySpanPb.OldestRecordMetadata
import com.stripe.stripeterminal.app.cash.sqldelight.Query
import com.stripe.stripeterminal.app.cash.sqldelight.TransacterImpl
import com.stripe.stripeterminal.app.cash.sqldelight.db.QueryResult
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlCursor
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

public class BatchDispatcherProxySpanPbQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The cursor positions 0 to 3 follow this query's SELECT order: uuid, protobuf_data, timestamp,
   * size_bytes. Each non-null assertion throws if its column comes back null.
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

  /**
   * Wraps the mapper overload and builds a BatchDispatcherProxySpanPb row object from the four
   * columns.
   */
  public fun selectByUuids(uuid: Collection<String>): Query<BatchDispatcherProxySpanPb> =
      selectByUuids(uuid) { uuid_, protobuf_data, timestamp, size_bytes ->
    BatchDispatcherProxySpanPb(
      uuid_,
      protobuf_data,
      timestamp,
      size_bytes
    )
  }

  /**
   * The column order here is uuid, size_bytes, timestamp, which differs from selectByUuids, so
   * cursor indices must track this query's own SELECT list.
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
   * COALESCE turns the empty-table NULL into 0, so the non-null assertion on the sum holds. For
   * example, rows of 100 and 250 bytes yield 350.
   */
  public fun getTotalBytes(): Query<Long> = Query(-410278121, arrayOf("BatchDispatcherProxySpanPb"),
      driver, "BatchDispatcherProxySpanPb.sq", "getTotalBytes",
      "SELECT COALESCE(SUM(size_bytes),0) FROM BatchDispatcherProxySpanPb") { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(
    uuid: String,
    protobuf_data: ByteArray,
    timestamp: Long,
    size_bytes: Long,
  ) {
    // The four placeholders are bound by zero-based index in the same order as the column list.
    driver.execute(-1708184481,
        """
    |INSERT INTO BatchDispatcherProxySpanPb(uuid, protobuf_data, timestamp, size_bytes)
    |VALUES (?, ?, ? ,?)
    """.trimMargin(), 4) {
          bindString(0, uuid)
          bindBytes(1, protobuf_data)
          bindLong(2, timestamp)
          bindLong(3, size_bytes)
        }
    // Emitting the table name triggers the listeners that the query classes below registered for
    // this table.
    notifyQueries(-1708184481) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  public fun deleteByUuids(uuid: Collection<String>) {
    // The placeholder list is sized to the collection, so three uuids give three placeholders.
    val uuidIndexes = createArguments(count = uuid.size)
    // The identifier is null because the SQL text changes with the number of uuids, so no single
    // fixed statement matches it.
    driver.execute(null, """
    |DELETE FROM BatchDispatcherProxySpanPb
    |WHERE uuid IN $uuidIndexes
    """.trimMargin(), uuid.size) {
      // Binding order follows the collection's iteration order, and each index matches one
      // placeholder.
      uuid.forEachIndexed { index, parameter_ ->
        bindString(index, parameter_)
      }
    }
    notifyQueries(741974384) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  /**
   * Removes every row, which makes getTotalBytes return 0 afterwards.
   */
  public fun deleteAllRecords() {
    driver.execute(497414034, """DELETE FROM BatchDispatcherProxySpanPb""", 0)
    notifyQueries(497414034) { emit ->
      emit("BatchDispatcherProxySpanPb")
    }
  }

  /**
   * An inner class, so it shares the outer driver. Its listeners are keyed by table name, so any
   * write notification for the table reaches them.
   */
  private inner class SelectByUuidsQuery<out T : Any>(
    public val uuid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    /**
     * The SQL is built on each execution, so the placeholder count follows the collection's size
     * at that moment. Rows come back oldest timestamp first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uuidIndexes = createArguments(count = uuid.size)
      return driver.executeQuery(null, """
          |SELECT uuid, protobuf_data, timestamp, size_bytes
          |FROM BatchDispatcherProxySpanPb
          |WHERE uuid IN $uuidIndexes
          |ORDER BY timestamp ASC
          """.trimMargin(), mapper, uuid.size) {
        uuid.forEachIndexed { index, parameter_ ->
          bindString(index, parameter_)
        }
      }
    }

    override fun toString(): String = "BatchDispatcherProxySpanPb.sq:selectByUuids"
  }

  private inner class OldestRecordMetadataQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BatchDispatcherProxySpanPb", listener = listener)
    }

    /**
     * The text is constant with one placeholder for limit, so a fixed identifier is passed.
     * Results are ordered oldest first, and limit caps how many rows are returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1915400613,
        """
        |SELECT uuid, size_bytes, timestamp
        |FROM BatchDispatcherProxySpanPb
        |ORDER BY timestamp ASC
        |LIMIT ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): String = "BatchDispatcherProxySpanPb.sq:oldestRecordMetadata"
  }
}
