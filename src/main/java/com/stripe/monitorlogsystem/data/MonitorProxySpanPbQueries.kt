/*
 * Stores and reads rows of the MonitorProxySpanPb table through a SqlDriver, each row holding a
 * uuid, a protobuf byte blob, a timestamp and a size in bytes. The read methods return Query
 * objects that run their SQL only when executed and map cursor columns by position, either through
 * a caller's mapper or into the generated row classes. Each write calls notifyQueries with the
 * table name, so listeners registered on "MonitorProxySpanPb", as SelectByUuidsQuery registers
 * them, learn that the table changed. The statements that take a uuid collection rebuild their IN
 * placeholder list from the collection size on every run.
 */
package com.stripe.monitorlogsystem.data

import com.stripe.monitorlogsystem.data.monitorProxySpanPb.AllRecordMetadataOrderedByTimestamp
import com.stripe.stripeterminal.app.cash.sqldelight.Query
import com.stripe.stripeterminal.app.cash.sqldelight.TransacterImpl
import com.stripe.stripeterminal.app.cash.sqldelight.db.QueryResult
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlCursor
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

public class MonitorProxySpanPbQueries : TransacterImpl {
    public constructor(driver: SqlDriver) : super(driver)

    /**
     * The mapper gets the columns in SELECT order: 0 uuid, 1 protobuf_data, 2 timestamp, 3
     * size_bytes; each !! turns a null column into an exception.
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
     * Default mapping that builds a MonitorProxySpanPb row from the four columns in the same
     * order.
     */
    public fun selectByUuids(uuid: Collection<String>): Query<MonitorProxySpanPb> = selectByUuids(uuid)
            { uuid_, protobuf_data, timestamp, size_bytes ->
        MonitorProxySpanPb(
            uuid_,
            protobuf_data,
            timestamp,
            size_bytes
        )
    }

    /**
     * Reads only metadata and leaves out the protobuf blob; positions here are 0 uuid, 1
     * size_bytes, 2 timestamp, which is not the column order used by insert.
     */
    public fun <T : Any> allRecordMetadataOrderedByTimestamp(mapper: (
        uuid: String,
        size_bytes: Long,
        timestamp: Long,
    ) -> T): Query<T> = Query(-1316735642, arrayOf("MonitorProxySpanPb"), driver, "MonitorProxySpanPb.sq",
            "allRecordMetadataOrderedByTimestamp", """
    |SELECT uuid, size_bytes, timestamp
    |FROM MonitorProxySpanPb
    |ORDER BY timestamp ASC
    """.trimMargin()) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getLong(1)!!,
        cursor.getLong(2)!!
      )
    }

    public fun allRecordMetadataOrderedByTimestamp(): Query<AllRecordMetadataOrderedByTimestamp> = allRecordMetadataOrderedByTimestamp { uuid, size_bytes, timestamp ->
      AllRecordMetadataOrderedByTimestamp(
        uuid,
        size_bytes,
        timestamp
      )
    }

    public fun insert(
        uuid: String,
        protobuf_data: ByteArray,
        timestamp: Long,
        size_bytes: Long,
    ) {
        // The four placeholders are bound by zero-based index in the column order of the INSERT,
        // and the identifier matches the one passed to notifyQueries below.
        driver.execute(569525446, """
        |INSERT INTO MonitorProxySpanPb(uuid, protobuf_data, timestamp, size_bytes)
        |VALUES (?, ?, ? ,?)
        """.trimMargin(), 4) {
            bindString(0, uuid)
            bindBytes(1, protobuf_data)
            bindLong(2, timestamp)
            bindLong(3, size_bytes)
        }
        // Runs after the insert so that listening queries re-run and see the new row.
        notifyQueries(569525446) { emit ->
            emit("MonitorProxySpanPb")
        }
    }

    public fun deleteByUuids(uuid: Collection<String>) {
        // createArguments builds one placeholder per uuid, for example three uuids give "(?, ?,
        // ?)", and binding below uses the same zero-based indexes.
        val uuidIndexes = createArguments(count = uuid.size)
        // The identifier is null because the SQL text changes with the uuid count, so no single
        // cached statement fits it.
        driver.execute(null, """
        |DELETE FROM MonitorProxySpanPb
        |WHERE uuid IN $uuidIndexes
        """.trimMargin(), uuid.size) {
            uuid.forEachIndexed { index, uuid_ ->
                bindString(index, uuid_)
            }
        }
        notifyQueries(-622553303) { emit ->
            emit("MonitorProxySpanPb")
        }
    }

    /**
     * A dedicated Query subclass keeps the uuid collection and builds a fresh statement on each
     * execute, since the placeholder count depends on that collection.
     */
    private inner class SelectByUuidsQuery<out T : Any>(
        public val uuid: Collection<String>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listeners are keyed by table name, which is what insert and deleteByUuids notify.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("MonitorProxySpanPb", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("MonitorProxySpanPb", listener = listener)
        }

        /**
         * Rows come back sorted by timestamp, not in the order of the given uuids, and a uuid with
         * no row simply yields nothing.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            val uuidIndexes = createArguments(count = uuid.size)
            return driver.executeQuery(null, """
                |SELECT uuid, protobuf_data, timestamp, size_bytes
                |FROM MonitorProxySpanPb
                |WHERE uuid IN $uuidIndexes
                |ORDER BY timestamp ASC
            """.trimMargin(), mapper, uuid.size) {
                uuid.forEachIndexed { index, uuid_ ->
                    bindString(index, uuid_)
                }
            }
        }

        override fun toString(): String = "MonitorProxySpanPb.sq:selectByUuids"
    }
}
