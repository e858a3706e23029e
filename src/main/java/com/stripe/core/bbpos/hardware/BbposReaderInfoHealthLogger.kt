/*
 * Reports reader-info request timings as health metrics by passing each event to two health
 * loggers built from one shared builder. One logger writes into the bbpos domain under its reader
 * scope, and the other writes into the reader domain under its firmware scope. A single
 * RequestReaderInfo event therefore yields two timer records with the same duration and outcome.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.ReaderScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.FirmwareScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer

class BbposReaderInfoHealthLogger(
    healthLoggerBuilder: HealthLoggerBuilder
) : ReaderInfoHealthLogger {

    /**
     * Each builder chain fixes the domain and scope proto types, and its lambdas name the field
     * (here bbpos, then reader_) that receives each built part.
     */
    private val bbposDomainHealthLogger: HealthLogger<BbposDomain, BbposDomain.Builder, ReaderScope, ReaderScope.Builder> = healthLoggerBuilder
        .DomainedBuilder(BbposDomain::class.java, BbposDomain.Builder::class.java) { bbpos = it }
        .ScopedBuilder(ReaderScope::class.java, ReaderScope.Builder::class.java) { reader_ = it }
        .build()

    private val readerDomainHealthLogger: HealthLogger<ReaderDomain, ReaderDomain.Builder, FirmwareScope, FirmwareScope.Builder> = healthLoggerBuilder
        .DomainedBuilder(ReaderDomain::class.java, ReaderDomain.Builder::class.java) { reader_ = it }
        .ScopedBuilder(FirmwareScope::class.java, FirmwareScope.Builder::class.java) { firmware = it }
        .build()

    override fun onEvent(event: ReaderInfoHealthLogger.Event) {
        // Only RequestReaderInfo is handled, and any other event type logs nothing.
        when (event) {
            is ReaderInfoHealthLogger.Event.RequestReaderInfo -> {
                bbposDomainHealthLogger.recordTimer(
                    durationMillis = event.durationMillis,
                    outcome = event.outcome,
                    timerSetter = { request_reader_info = it }
                )
                // The same timer is recorded again under the reader domain, so both domains carry
                // the measurement.
                readerDomainHealthLogger.recordTimer(
                    durationMillis = event.durationMillis,
                    outcome = event.outcome,
                    timerSetter = { request_reader_info = it }
                )
            }
        }
    }
}
