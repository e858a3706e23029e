/*
 * Stores proxy spans and observability data as encoded protobuf rows in an on-disk SQLDelight
 * database, and hands inserts to the in-memory repository when the disk write fails. The database
 * opens lazily the first time `database` is read: createDatabase builds the driver and keeps it,
 * and closeDb clears both so the next read reopens the file. Every operation goes through runDb,
 * which logs failures and, on a corrupt-file failure, closes and deletes the file so the next call
 * starts from a new database. Reads turn a failure into an empty list, and deletes drop failures
 * after logging them.
 */
package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorRecordType.OBSERVABILITY_DATA
import com.stripe.monitorlogsystem.MonitorRecordType.PROXY_SPAN_PB
import com.stripe.monitorlogsystem.data.MonitorDb
import com.stripe.monitorlogsystem.data.MonitorObservabilityDataQueries
import com.stripe.monitorlogsystem.data.MonitorProxySpanPbQueries
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.sqldelight.throwable
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

private val TAG: String = DefaultOnDiskMonitorLogRepository::class.simpleName.toString()

internal class DefaultOnDiskMonitorLogRepository(
    private val driverFactory: DriverFactory,
    private val logWriter: LogWriter,
    private val runDbOperation: RunDbOperation,
    private val databaseFileContext: SqlDelightDatabaseFileContext,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    private val monitorLogSystemDbSurface: MonitorLogSystemDbSurface,
) : OnDiskMonitorLogRepository {

    // Cached database handle; null means none is open, and the `database` getter then creates one.
    private var _database: MonitorDb? = null

    // Kept beside the database so closeDb can close the driver that backs it.
    private var driver: SqlDriver? = null

    /**
     * Get the MonitorDb interface to make MonitorDb calls.
     */
    private val database: MonitorDb get() = _database ?: createDatabase().also { _database = it }

    // Besides building the database, this stores the new driver in `driver`, so the getter and
    // closeDb stay in step.
    private fun createDatabase(): MonitorDb {
        logWriter.i(TAG, "Creating ${monitorLogSystemDbSurface.fileName}")
        val newDriver = driverFactory.createDriver(
            MonitorDb.Schema,
            monitorLogSystemDbSurface.fileName,
        )
        driver = newDriver
        return MonitorDb(newDriver)
    }

    // Clearing both fields after closing makes the next `database` read open a new driver instead
    // of reusing a closed one.
    private fun closeDb() {
        driver?.close()
        driver = null
        _database = null
    }

    /**
     * Runs DB operation on provided database and handles failure outcomes.
     */
    private fun <T> runDb(block: MonitorDb.() -> T): DbOutcome<T> {
        // Reading `database` inside the block means a lazy open also happens inside runOperation,
        // under the same outcome handling as the query.
        val dbOutcome = runDbOperation.runOperation { database.block() }

        if (dbOutcome is DbOutcome.Failure) {
            logWriter.e(TAG, "Error while running MonitorDb operation", dbOutcome.throwable())
            // The driver is closed and the cache cleared before the file is deleted, so no open
            // handle refers to the removed file and the next call recreates it.
            if (dbOutcome is DbOutcome.Failure.CorruptFile) {
                closeDb()
                databaseFileContext.deleteDatabaseFile(monitorLogSystemDbSurface.fileName)
            }
        }

        return dbOutcome
    }

    private fun getObservabilityDataQueries(): MonitorObservabilityDataQueries {
        return database.monitorObservabilityDataQueries
    }

    private fun getProxySpanPbQueries(): MonitorProxySpanPbQueries {
        return database.monitorProxySpanPbQueries
    }

    // A failed write is not retried on disk; the record goes to the in-memory repository instead.
    override fun insertProxySpanPb(proxySpanPb: ProxySpanPb, timestamp: Long) {
        val outcome = runDb {
            val protobufData = ProxySpanPb.ADAPTER.encode(proxySpanPb)
            val protobufDataSize = protobufData.size
            // encoded size plus a fixed per-row allowance
            val sizeInBytes = protobufDataSize + 160L
            getProxySpanPbQueries().insert(
                proxySpanPb.uuid,
                protobufData,
                timestamp,
                sizeInBytes,
            )
        }
        if (outcome is DbOutcome.Failure) {
            inMemoryMonitorLogRepository.insertProxySpanPb(proxySpanPb, timestamp)
        }
    }

    // Works the same way as insertProxySpanPb, with the same size rule and the same in-memory
    // fallback.
    override fun insertObservabilityData(observabilityData: ObservabilityData, timestamp: Long) {
        val outcome = runDb {
            val protobufData = ObservabilityData.ADAPTER.encode(observabilityData)
            val protobufDataSize = protobufData.size
            // encoded size plus a fixed per-row allowance
            val sizeInBytes = protobufDataSize + 160L
            getObservabilityDataQueries().insert(
                observabilityData.uuid,
                protobufData,
                timestamp,
                sizeInBytes,
            )
        }
        if (outcome is DbOutcome.Failure) {
            inMemoryMonitorLogRepository.insertObservabilityData(observabilityData, timestamp)
        }
    }

    // Rows come back in the order of the allRecordMetadataOrderedByTimestamp query. A failure
    // returns an empty list, so callers cannot tell it apart from a table with no rows.
    override fun getAllRecordMetadata(recordType: MonitorRecordType): List<MonitorRecordMetadata> {
        val outcome = runDb {
            when (recordType) {
                PROXY_SPAN_PB -> {
                    getProxySpanPbQueries().allRecordMetadataOrderedByTimestamp(
                        mapper = ::MonitorRecordMetadata
                    ).executeAsList()
                }
                OBSERVABILITY_DATA -> {
                    getObservabilityDataQueries().allRecordMetadataOrderedByTimestamp(
                        mapper = ::MonitorRecordMetadata
                    ).executeAsList()
                }
            }
        }
        return when (outcome) {
            is DbOutcome.Failure -> emptyList()
            is DbOutcome.Success -> outcome.value
        }
    }

    // Each chunk runs its own runDb call, so a failing chunk adds nothing while the other chunks
    // still return rows. For example, 2,000 uuids are queried as 900, 900 and 200.
    override fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord> {
        // query uuids in batches of at most 900
        return uuids.chunked(900)
            .flatMap { uuidChunk ->
                getRecordsByUuidChunk(uuidChunk, recordType)
            }
    }

    private fun getRecordsByUuidChunk(
        uuidChunk: List<String>,
        recordType: MonitorRecordType
    ): List<MonitorRecord> {
        val outcome = runDb {
            when (recordType) {
                PROXY_SPAN_PB ->
                    getProxySpanPbQueries()
                        .selectByUuids(uuidChunk)
                        .executeAsList()
                        .map { MonitorRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
                OBSERVABILITY_DATA ->
                    getObservabilityDataQueries()
                        .selectByUuids(uuidChunk)
                        .executeAsList()
                        .map { MonitorRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
            }
        }
        return when (outcome) {
            is DbOutcome.Failure -> emptyList()
            is DbOutcome.Success -> outcome.value
        }
    }

    // All chunks share one runDb call, so an exception in one chunk ends the loop and skips the
    // chunks after it. The failure is only logged.
    override fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType) {
        runDb {
            uuids.chunked(900) // delete in batches of at most 900
                .forEach { uuidChunk -> deleteRecordsByUuidsChunk(uuidChunk, recordType) }
        }
    }

    // Goes through the helper getters, which read the same cached `database` as the runDb
    // receiver.
    private fun deleteRecordsByUuidsChunk(uuidChunk: List<String>, recordType: MonitorRecordType) {
        when (recordType) {
            PROXY_SPAN_PB -> getProxySpanPbQueries().deleteByUuids(uuidChunk)
            OBSERVABILITY_DATA -> getObservabilityDataQueries().deleteByUuids(uuidChunk)
        }
    }

}
