/*
 * Logs each firmware stack trace from a flow as a structured event, then asks the observer to
 * clear that trace on the device. The event holds the crash id, CFSR, both addresses as a list and
 * the firmware version.
 */
package com.stripe.firmware.stacktrace

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.FirmwareStackTraceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareStackTraceCollector(private val observer: DefaultFirmwareStackTraceObserver) :
    FlowCollector<FirmwareStackTrace> {
    override suspend fun emit(stackTrace: FirmwareStackTrace) {

        observer.structuredEventLogger.log(
            eventData = EventData(
                firmware_stack_trace = FirmwareStackTraceEvent(
                    crash_id = stackTrace.crashID,
                    cfsr = stackTrace.cfsr,
                    addrs = listOf(stackTrace.addr0, stackTrace.addr1),
                    firmware_version = stackTrace.firmwareVersion
                )
            ),
            loggerName = "FirmwareStackTraceObserver",
        ) { searchIndices ->
            searchIndices.copy(
                serial_number = observer.serialSupplier.invoke() ?: searchIndices.serial_number
            )
        }

        // This is reached only after log returns, so a throwing log leaves the trace uncleared;
        // clearing uses the hex form of the crash id.
        observer.clearStackTraceHandler.clearStackTrace(stackTrace.crashIDHex)
    }
}
