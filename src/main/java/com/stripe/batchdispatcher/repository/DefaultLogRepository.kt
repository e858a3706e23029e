/*
 * Stores and reads serialized log records in four per-type tables of a SQLDelight database,
 * opening the database lazily on first use. Every public query runs through runDb, which executes
 * it via the injected RunDbOperation, logs any failure and reports it to Monitor. On a
 * corrupt-file failure, runDb also closes the driver and deletes the file, so the next access
 * builds a fresh database. Callers get fallbacks instead of exceptions: empty lists for reads, a
 * caller-supplied value for byte totals, and nothing for writes. Reads and deletes by uuid are
 * split into chunks of at most 900 to bound each IN list.
 */
package com.stripe.batchdispatcher.repository

import com.stripe.batchdispatcher.BatchDispatcherDbSurface
import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.monitorlogsystem.dropReason
import com.stripe.sqldelight.DatabaseFileSize
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.sqldelight.throwable
import com.stripe.stripeterminal.app.cash.sqldelight.db.SqlDriver

/**
 * Default implementation of LogRepository with SQLDelight database queries.
 */
internal class DefaultLogRepository(
  private val driverFactory: DriverFactory,
  private val monitorLogSystem: MonitorLogSystem,
  private val logWriter: LogWriter,
  private val runDbOperation: RunDbOperation,
  private val databaseFileContext: SqlDelightDatabaseFileContext,
  private val batchDispatcherDbSurface: BatchDispatcherDbSurface,
) : LogRepository {

  // Lazy database and driver initialization
  private var _database: BatchDispatcherDb? = null
  /**
   * Kept so closeDb can release the connection. createDatabase sets it together with _database,
   * and closeDb clears both together.
   */
  private var driver: SqlDriver? = null

  /**
   * Because closeDb resets _database to null, the next read of this getter calls createDatabase
   * again. For example, after a corrupt file is deleted, the following query opens a new file with
   * the schema applied.
   */
  private val database: BatchDispatcherDb
    get() = _database ?: createDatabase().also { _database = it }

  /**
   * The driver is stored before the wrapper is returned, so a later closeDb can close this exact
   * connection.
   */
  private fun createDatabase(): BatchDispatcherDb {
    logWriter.i(TAG, "Creating ${batchDispatcherDbSurface.fileName}")
    val newDriver = driverFactory.createDriver(
      BatchDispatcherDb.Schema,
      batchDispatcherDbSurface.fileName,
    )
    driver = newDriver
    return BatchDispatcherDb(newDriver)
  }

  /**
   * The driver is closed first, then both references are cleared, so the next access to database
   * goes through createDatabase instead of reusing the closed driver.
   */
  private fun closeDb() {
    driver?.close()
    driver = null
    _database = null
  }

  /**
   * Combines the exception's class name with its full stack trace. This becomes the error message
   * sent to Monitor.
   */
  private fun Throwable.toErrorMessage(): String {
    return "${this::class.simpleName} - ${this.stackTraceToString()}"
  }

  /**
   * Executes a database operation through the injected [RunDbOperation]. A failure is logged
   * and reported to Monitor before the [DbOutcome.Failure] is returned for the caller to map
   * as appropriate (return empty list, return the fallback, etc.).
   *
   * On [DbOutcome.Failure.CorruptFile], this helper additionally closes the database
   * and deletes its file before returning.
   */
  private fun <T> runDb(
    recordType: LogRecordType,
    block: BatchDispatcherDb.() -> T,
  ): DbOutcome<T> {
    // The database getter is read inside the block, so lazily creating the driver and schema
    // happens within the operation that runOperation wraps, not before it.
    val outcome = runDbOperation.runOperation { database.block() }
    if (outcome is DbOutcome.Failure) {
      val t = outcome.throwable()
      val reason = outcome.dropReason()
      val errorMessage = t.toErrorMessage()
      logWriter.e(TAG, "Error while running BatchDispatcherDb operation", t)
      // The file is deleted only after the driver is closed and the references are cleared, so no
      // open handle points at the deleted file and the next query recreates it.
      if (outcome is DbOutcome.Failure.CorruptFile) {
        closeDb()
        databaseFileContext.deleteDatabaseFile(batchDispatcherDbSurface.fileName)
      }
      // Every failure kind is reported with the record type's Monitor protobuf type, including a
      // corrupt file that has just been deleted.
      monitorLogSystem.onException(
        LoggingFramework.SQLITE_KMP,
        reason,
        recordType.toProtobufType(),
        errorMessage,
      )
    }
    // The outcome is returned unchanged, so each caller decides its own fallback for any Failure
    // subtype.
    return outcome
  }

  // Queries for each table
  private val observabilityDataQueries
    get() = database.batchDispatcherObservabilityDataQueries
  /**
   * These getters read database on every access, so after closeDb they resolve against the
   * recreated database rather than the closed one.
   */
  private val proxySpanPbQueries
    get() = database.batchDispatcherProxySpanPbQueries
  private val proxyEventPbQueries
    get() = database.batchDispatcherProxyEventPbQueries
  private val logEventQueries
    get() = database.batchDispatcherLogEventQueries

  /**
   * The outcome is ignored, so a failed insert is only logged and reported; the caller gets no
   * signal that the record was not stored.
   */
  override fun insertRecord(logRecord: LogRecord, recordType: LogRecordType) {
    runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.insert(
          uuid = logRecord.uuid,
          protobuf_data = logRecord.protobufData,
          timestamp = logRecord.timestamp,
          size_bytes = logRecord.sizeBytes,
        )
        LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.insert(
          uuid = logRecord.uuid,
          protobuf_data = logRecord.protobufData,
          timestamp = logRecord.timestamp,
          size_bytes = logRecord.sizeBytes,
        )
        LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.insert(
          uuid = logRecord.uuid,
          protobuf_data = logRecord.protobufData,
          timestamp = logRecord.timestamp,
          size_bytes = logRecord.sizeBytes,
        )
        LogRecordType.LOG_EVENT -> logEventQueries.insert(
          uuid = logRecord.uuid,
          protobuf_data = logRecord.protobufData,
          timestamp = logRecord.timestamp,
          size_bytes = logRecord.sizeBytes,
        )
      }
    }
  }

  /**
   * limit is passed straight to the query, and the LogRecordMetadata constructor maps each row.
   */
  override fun getOldestRecordMetadata(recordType: LogRecordType, limit: Long): List<LogRecordMetadata> {
    // runDb reports failures to Monitor; an empty list is returned in that case.
    val outcome = runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA ->
          observabilityDataQueries.oldestRecordMetadata(limit, ::LogRecordMetadata).executeAsList()
        LogRecordType.PROXY_SPAN_PB ->
          proxySpanPbQueries.oldestRecordMetadata(limit, ::LogRecordMetadata).executeAsList()
        LogRecordType.PROXY_EVENT_PB ->
          proxyEventPbQueries.oldestRecordMetadata(limit, ::LogRecordMetadata).executeAsList()
        LogRecordType.LOG_EVENT ->
          logEventQueries.oldestRecordMetadata(limit, ::LogRecordMetadata).executeAsList()
      }
    }
    return when (outcome) {
      is DbOutcome.Success -> outcome.value
      is DbOutcome.Failure -> emptyList()
    }
  }

  /**
   * All chunks run inside a single runDb call, so if any chunk fails, rows already gathered from
   * earlier chunks are discarded and the caller gets an empty list. For example, 2000 uuids become
   * chunks of 900, 900 and 200, which means three selects. An empty uuid list runs no query and
   * returns an empty list as a success.
   */
  override fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord> {
    val outcome = runDb(recordType) {
      val records = mutableListOf<LogRecord>()
      uuids.chunked(MAX_IN_LIST_SIZE).forEach { chunk ->
        records.addAll(getRecordsByUuidChunk(chunk, recordType))
      }
      records
    }
    return when (outcome) {
      is DbOutcome.Success -> outcome.value
      is DbOutcome.Failure -> emptyList()
    }
  }

  /**
   * Runs one select for a single chunk. It is called only from inside runDb, so any exception it
   * throws reaches runOperation. Each table's row is copied into LogRecord field by field.
   */
  private fun getRecordsByUuidChunk(uuids: List<String>, recordType: LogRecordType): List<LogRecord> {
    return when (recordType) {
      LogRecordType.OBSERVABILITY_DATA ->
        observabilityDataQueries.selectByUuids(uuids).executeAsList().map { data ->
          LogRecord(
            uuid = data.uuid,
            protobufData = data.protobuf_data,
            timestamp = data.timestamp,
            sizeBytes = data.size_bytes,
          )
        }
      LogRecordType.PROXY_SPAN_PB ->
        proxySpanPbQueries.selectByUuids(uuids).executeAsList().map { data ->
          LogRecord(
            uuid = data.uuid,
            protobufData = data.protobuf_data,
            timestamp = data.timestamp,
            sizeBytes = data.size_bytes,
          )
        }
      LogRecordType.PROXY_EVENT_PB ->
        proxyEventPbQueries.selectByUuids(uuids).executeAsList().map { data ->
          LogRecord(
            uuid = data.uuid,
            protobufData = data.protobuf_data,
            timestamp = data.timestamp,
            sizeBytes = data.size_bytes,
          )
        }
      LogRecordType.LOG_EVENT ->
        logEventQueries.selectByUuids(uuids).executeAsList().map { data ->
          LogRecord(
            uuid = data.uuid,
            protobufData = data.protobuf_data,
            timestamp = data.timestamp,
            sizeBytes = data.size_bytes,
          )
        }
    }
  }

  /**
   * Chunks are deleted in order inside one runDb call. If a chunk's delete throws, the forEach
   * stops and later chunks are not attempted.
   */
  override fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType) {
    runDb(recordType) {
      uuids.chunked(MAX_IN_LIST_SIZE).forEach { chunk ->
        deleteRecordsByUuidsChunk(chunk, recordType)
      }
    }
  }

  private fun deleteRecordsByUuidsChunk(uuidChunk: List<String>, recordType: LogRecordType) {
    when (recordType) {
      LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteByUuids(uuidChunk)
      LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteByUuids(uuidChunk)
      LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteByUuids(uuidChunk)
      LogRecordType.LOG_EVENT -> logEventQueries.deleteByUuids(uuidChunk)
    }
  }

  /**
   * Clears only the table for recordType; the other three tables are left untouched.
   */
  override fun deleteAllRecords(recordType: LogRecordType) {
    runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteAllRecords()
        LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteAllRecords()
        LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteAllRecords()
        LogRecordType.LOG_EVENT -> logEventQueries.deleteAllRecords()
      }
    }
  }

  /**
   * executeAsOne expects the total query to yield exactly one row. On any failure, the caller's
   * fallback is returned instead of a computed sum.
   */
  override fun getTotalBytes(recordType: LogRecordType, fallback: Long): Long {
    val outcome = runDb(recordType) {
      when (recordType) {
        LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.getTotalBytes().executeAsOne()
        LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.getTotalBytes().executeAsOne()
        LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.getTotalBytes().executeAsOne()
        LogRecordType.LOG_EVENT -> logEventQueries.getTotalBytes().executeAsOne()
      }
    }
    return when (outcome) {
      is DbOutcome.Success -> outcome.value
      is DbOutcome.Failure -> fallback
    }
  }

  /**
   * Reads sizes through databaseFileContext by file name without opening the database. When the
   * sizes cannot be resolved, all four fields are set to -1 and the reason is carried in
   * errorMessage, so -1 marks an unknown size rather than an empty file.
   */
  override fun getDatabaseFileSize(): DatabaseFileSizeReport {
    return when (val ds = databaseFileContext.getDatabaseFileSize(batchDispatcherDbSurface.fileName)) {
      is DatabaseFileSize.Measured -> DatabaseFileSizeReport(
        mainFileBytes = ds.mainFileBytes,
        journalBytes = ds.journalBytes,
        walBytes = ds.walBytes,
        shmBytes = ds.shmBytes,
      )
      is DatabaseFileSize.Unresolvable -> DatabaseFileSizeReport(
        mainFileBytes = -1L,
        journalBytes = -1L,
        walBytes = -1L,
        shmBytes = -1L,
        errorMessage = ds.reason,
      )
    }
  }

  /**
   * Used only by runDb, to tag the Monitor exception report with the table whose operation failed.
   */
  private fun LogRecordType.toProtobufType(): ProtobufType = when (this) {
    LogRecordType.OBSERVABILITY_DATA -> ProtobufType.OBSERVABILITY_DATA
    LogRecordType.PROXY_SPAN_PB -> ProtobufType.PROXY_SPAN
    LogRecordType.PROXY_EVENT_PB -> ProtobufType.PROXY_EVENT
    LogRecordType.LOG_EVENT -> ProtobufType.LOG_EVENT
  }

  companion object {
    /**
     * Log tag for every logWriter call in this class.
     */
    private val TAG = DefaultLogRepository::class.simpleName.toString()

    // Number of uuids passed to a single IN (...) query
    private const val MAX_IN_LIST_SIZE = 900
  }
}
