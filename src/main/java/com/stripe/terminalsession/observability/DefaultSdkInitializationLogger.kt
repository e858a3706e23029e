/*
 * Records the name of an in-progress SDK operation in a file under the app data directory, so that
 * an operation that was never finished can be reported on a later call. onOperationStart writes
 * the name and onOperationComplete deletes the file. If the process stops between those two calls,
 * the file remains, and logIncompleteSdkOperation sends it as an incomplete-command event and then
 * removes it. Each file-system step is wrapped in runCatching, so a failure only logs a warning.
 * logSdkInitialization sends a separate initialization event.
 */
package com.stripe.terminalsession.observability

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.IncompleteSdkCommandEvent
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.SdkInitializationEvent
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer

/**
 * Persists the name of the currently running SDK operation to disk so that an
 * operation that never completed can be reported on a later run.
 */
internal class DefaultSdkInitializationLogger(
    appDataAbsolutePath: String,
    private val fileSystem: FileSystem,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val structuredEventLogger: StructuredEventLogger,
) : SdkInitializationLogger {
    private val loggerDir =
        "$appDataAbsolutePath/defaultSdkInitializationLogger".toPath()

    /**
     * Holds at most one operation name, so a new onOperationStart replaces whatever name was
     * stored before.
     */
    private val runningOperationFile =
        loggerDir.resolve("running_operation")

    init {
        // The directory is created up front so that later sink calls have a parent. If this fails,
        // it is only logged, and the later writes then fail and are logged too.
        runCatching { fileSystem.createDirectories(loggerDir) }
            .onFailure { logger.w("Failed to create logger directory: $it") }
    }

    companion object {
        const val LOGGER_NAME = "DefaultSdkInitializationLogger"
    }

    override fun logSdkInitialization() {
        // Placeholder session ID; no real session ID is available here.
        val eventData = EventData(
            sdk_initialization_event = SdkInitializationEvent(sdk_session_id = "stub_session_id")
        )
        structuredEventLogger.log(eventData, LOGGER_NAME)
    }

    override fun logIncompleteSdkOperation() {
        runCatching { tryLogIncompleteSdkOperation() }
            .onFailure { logger.w("Failed to log incomplete SDK operation: $it") }
    }

    private fun tryLogIncompleteSdkOperation() {
        // A missing file means no operation is pending, so there is nothing to report.
        if (!fileSystem.exists(runningOperationFile)) return

        // The whole file content becomes the command name, so an empty file produces an empty
        // command.
        val incompleteOperationName = fileSystem
            .source(runningOperationFile)
            .buffer()
            .use { it.readUtf8() }

        val eventData = EventData(
            incomplete_sdk_command_event = IncompleteSdkCommandEvent(
                command = incompleteOperationName
            )
        )

        structuredEventLogger.log(eventData, LOGGER_NAME)

        // The file is deleted only after a successful log, so the same operation is not reported
        // twice. If logging throws, the file stays and is retried on the next call.
        fileSystem.delete(runningOperationFile)
    }

    override fun onOperationStart(operationName: String) {
        runCatching {
            // With mustCreate = false, an existing file is overwritten rather than causing an
            // error.
            fileSystem
                .sink(runningOperationFile, mustCreate = false)
                .buffer()
                .use { it.writeUtf8(operationName) }
        }.onFailure { logger.w("Failed to write running operation: $it") }
    }

    override fun onOperationComplete() {
        runCatching { fileSystem.delete(runningOperationFile) }
            .onFailure { logger.w("Failed to clear running operation: $it") }
    }
}
