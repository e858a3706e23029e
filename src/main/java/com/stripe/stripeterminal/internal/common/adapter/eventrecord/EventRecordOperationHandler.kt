/*
 * Drains event records from the active reader page by page, logs each record as a structured
 * event, then erases what was read. processEventRecords checks for an active reader before doWork
 * runs the loop. Each page is decoded by the firmware handler, which supplies the records plus the
 * last and next sequence numbers. The loop follows the next numbers until none is given, a page
 * comes back empty or the coroutine is cancelled. An erase is issued only after the loop ends, and
 * only if at least one page was decoded.
 */
package com.stripe.stripeterminal.internal.common.adapter.eventrecord

import com.stripe.firmware.eventrecord.EventRecordHandler
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.eventrecord.EventRecordController
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class EventRecordOperationHandler(
    private val controller: EventRecordController,
    private val structuredEventLogger: StructuredEventLogger,
    private val statusManager: TerminalStatusManager,
    private val handler: EventRecordHandler,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) {
    /**
     * Read once when this handler is built, so later changes to the active reader are not seen by
     * this instance.
     */
    private val reader = statusManager.activeReader

    suspend fun processEventRecords() {
        reader ?: throw TerminalException(
            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
            "Cannot process event records without an active reader."
        )
        doWork()
    }

    private suspend fun doWork() {
        // The first page is always requested from sequence number 0.
        var eventRecords = controller.readEventRecord(0)
        // Stays null if the first read returns nothing, so no erase is issued in that case.
        var lastSequenceNumber: Int? = null
        val firmwareVersion = reader?.firmwareVersion ?: "Unknown"
        // Keep reading pages until the reader returns nothing or has no next sequence number.
        lifecycle@ while (eventRecords.isNotEmpty() && currentCoroutineContext().isActive) {
            handler.processEventRecord(eventRecords).let {
                it.eventRecordsList.forEach { record ->
                    val event = EventRecordEvent(record.eventCode, record.timestamp, firmwareVersion)
                    structuredEventLogger.log(
                        EventData(event_record = event),
                        "EventRecordLogger"
                    ) { indices ->
                        reader?.serialNumber?.let { serialNumber ->
                            indices.copy(serial_number = serialNumber)
                        } ?: indices
                    }
                }
                // Overwritten on every page, so the erase after the loop uses the value from the
                // last page decoded.
                lastSequenceNumber = it.lastSequenceNumber
                val nextSequenceNumber = it.nextSequenceNumber
                if (nextSequenceNumber != null) {
                    logger.d("readEventRecord", "sequence_number" to nextSequenceNumber)
                    eventRecords = controller.readEventRecord(nextSequenceNumber)
                } else {
                    break@lifecycle
                }
            }
        }
        // Runs even when the loop stopped on cancellation, erasing only up to what was already
        // logged.
        lastSequenceNumber?.let {
            logger.d("eraseEventRecord", "sequence_number" to it)
            controller.eraseEventRecord(it)
        }
    }
}
