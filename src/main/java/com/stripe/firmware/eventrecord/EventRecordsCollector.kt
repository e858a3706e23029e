/*
 * Logs each event record from a flow through the observer's structured logger, then erases the
 * logged records on the device. Each log carries the record's code and timestamp plus the supplied
 * firmware version, or "Unknown" when the supplier returns null.
 */
package com.stripe.firmware.eventrecord

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.device.EventRecordEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventRecordsCollector(private val observer: DefaultEventRecordObserver) :
    FlowCollector<EventRecords> {
    override suspend fun emit(eventRecords: EventRecords) {
        for (eventRecord in eventRecords.eventRecordsList) {
            // The serial supplier is called for every record and replaces the search index serial
            // only when non-null.
            observer.structuredEventLogger.log(
                eventData = EventData(
                    event_record_event = EventRecordEvent(
                        eventRecord.eventCode,
                        eventRecord.timestamp,
                        observer.firmwareSupplier.invoke() ?: "Unknown"
                    )
                ),
                loggerName = "EventRecordObserver",
            ) { searchIndices ->
                searchIndices.copy(
                    serial_number = observer.serialSupplier.invoke() ?: searchIndices.serial_number
                )
            }
        }
        // Erasing runs once, after every record is logged, and is skipped when there is no last
        // sequence number.
        eventRecords.lastSequenceNumber?.let { lastRecord ->
            observer.eraseEventRecord.invoke(lastRecord)
        }
    }
}
