/*
 * Times component-health events and logs each outcome once. startTimer stamps a Metric with the
 * start time and launches a coroutine on appScope that, after the expected duration, runs
 * onTimeout and ends the timer with TIMEOUT. An end call from either the caller or the timeout
 * goes through endTimer, where an atomic flag lets only the first call dispatch. That call builds
 * a proto event and hands it to the Tape or the SQLDelight batch dispatcher, chosen by the SQLite
 * feature flag, then cancels the pending timeout job. init prepares only the Tape dispatcher; the
 * SQLDelight one is set up lazily.
 */
package com.stripe.jvmcore.logging

import com.squareup.wire.WireEnum
import com.stripe.batchdispatcher.BatchDispatcher
import com.stripe.batchdispatcher.SqliteFeatureFlagRepository
import com.stripe.batchdispatcher.SqliteFeatureFlagState.AlwaysDisabled
import com.stripe.batchdispatcher.SqliteFeatureFlagState.Disabled
import com.stripe.batchdispatcher.SqliteFeatureFlagState.Enabled
import com.stripe.loggingmodels.ComponentHealthLogger
import com.stripe.loggingmodels.ComponentHealthMetricTimer
import com.stripe.loggingmodels.Metric
import com.stripe.loggingmodels.Tag.HealthTag.Companion.toHealthTags
import com.stripe.proto.api.gator.EventResultPb
import com.stripe.proto.api.gator.EventResultPb.Result.ERROR
import com.stripe.proto.api.gator.EventResultPb.Result.OK
import com.stripe.proto.api.gator.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.EventResultPb as ClientLoggerEventResultPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb as ClientLoggerProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CANCELLED
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_CODES_INVALID
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_NO_NETWORK
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_SUCCESS
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_RESULT_TIMEOUT
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes.COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
import com.stripe.time.Clock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DefaultComponentHealthLogger
internal constructor(
    private val appScope: CoroutineScope,
    private val ioContext: CoroutineDispatcher,
    private val clock: Clock,
    private val tapeBatchDispatcher: BatchDispatcher<ProxyEventPb>,
    uninitializedSqlDelightBatchDispatcher: BatchDispatcher<ClientLoggerProxyEventPb>,
    private val sqliteFeatureFlagRepository: SqliteFeatureFlagRepository,
) : ComponentHealthLogger {

    // The SQLDelight dispatcher is initialized only the first time an event is routed to it under
    // the Enabled flag. SYNCHRONIZED makes init run once even when several timers end at the same
    // moment on different threads.
    private val sqlDelightBatchDispatcher by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            uninitializedSqlDelightBatchDispatcher.init()
            uninitializedSqlDelightBatchDispatcher
        }

    override fun init() {
        tapeBatchDispatcher.init()
    }

    // Inner class, so end can reach the logger's endTimer and its job map. Instances are keys in
    // autoTimeoutJobs and use identity equality, so each timer matches only its own timeout job.
    inner class DefaultComponentHealthMetricTimer(val metric: Metric) :
        ComponentHealthMetricTimer {

        /**
         * Tracks whether this [ComponentHealthMetricTimer] was already consumed, e.g. by the
         * timeout or by a previous [end] call.
         *
         * Must use [AtomicBoolean] to ensure threads see the same value for [isConsumed].
         */
        val isConsumed = AtomicBoolean(false)

        /**
         * Returns true only for the call that actually dispatched. Later calls return false,
         * including a timeout that fires after a manual end.
         */
        override fun end(resultCode: ComponentHealthResultCodes, tags: Map<String, String>): Boolean =
            endTimer(resultCode, this, tags)
    }

    /** Contains ComponentHealth metrics that have their own auto timeout coroutine attached. */
    private val autoTimeoutJobs =
        ConcurrentHashMap<ComponentHealthMetricTimer, Job>()

    // Entries are removed when their timer ends, so this is true once every started timer has
    // ended or timed out.
    internal fun isAutoTimeoutJobsEmpty(): Boolean = autoTimeoutJobs.isEmpty()

    override fun <T> startTimer(
        scope: Class<T>,
        eventName: T,
        expectedDuration: Duration,
        onTimeout: (() -> Unit)?,
    ): ComponentHealthMetricTimer
    where T : Enum<T>, T : WireEnum {
        // Both checks throw IllegalArgumentException. A Duration under one millisecond also fails,
        // because inWholeMilliseconds truncates it; for example 0.9 ms gives 0, while 500 ms
        // passes.
        require(eventName.value != 0)
        require(expectedDuration.inWholeMilliseconds > 0)
        // Domain is fixed to DOMAIN, scope is the enum class's simple name and event is the
        // constant's name. The tag list starts empty and is filled at end time through copy.
        val metric =
            Metric(
                DOMAIN,
                scope.simpleName,
                eventName.name,
                emptyList(),
                clock.currentTimeMillis(),
            )
        val timer = DefaultComponentHealthMetricTimer(metric)

        /**
         * Launch the timeout coroutine and add it to the autoTimeoutJobs. After [expectedDuration]
         * it calls [onTimeout], then ends the timer with the TIMEOUT result code.
         */
        autoTimeoutJobs[timer] =
            appScope.launch(ioContext) {
                delay(expectedDuration)
                onTimeout?.invoke()
                // This goes through the same consume check as a caller's end. If the caller
                // already ended the timer, this job is normally cancelled during delay; if the two
                // race, getAndSet still allows only one dispatch.
                timer.end(COMPONENT_HEALTH_RESULT_TIMEOUT, emptyMap())
            }
        return timer
    }

    /** @return dispatched true if logged event was dispatched, false otherwise */
    private fun endTimer(
        outcome: ComponentHealthResultCodes,
        componentHealthMetric: DefaultComponentHealthMetricTimer,
        outcomeTags: Map<String, String>,
    ): Boolean {
        // An INVALID code is rejected before the consume flag is touched, so a call that throws
        // here leaves the timer still endable.
        require(outcome != COMPONENT_HEALTH_RESULT_CODES_INVALID)
        // Consume the event if eligible
        if (componentHealthMetric.isConsumed.getAndSet(true)) {
            return false
        }
        // Duration uses the same clock as the start stamp; for example, a start of 1_000 and a
        // current time of 1_750 give 750 ms.
        val elapsedTime = clock.currentTimeMillis() - componentHealthMetric.metric.startTimeMillis

        // Dispatch the event with with either TAPE or SQLDelight dispatcher based on feature flag
        when (sqliteFeatureFlagRepository.sqliteLoggingEnabled()) {
            // AlwaysDisabled and Disabled both route to Tape. These events get an extra
            // logging_framework=TAPE tag, added after the caller's tags, so it replaces any caller
            // tag with the same key.
            AlwaysDisabled,
            Disabled -> {
                tapeBatchDispatcher.add(
                    buildGatorProxyEventPb(
                        metric =
                            componentHealthMetric.metric
                                .copy(
                                    tags =
                                        (outcomeTags + ("logging_framework" to "TAPE"))
                                            .toHealthTags(),
                                ),
                        outcome = outcome,
                        durationMillis = elapsedTime,
                    )
                )
            }
            // Under Enabled only the caller's tags are sent. The first event on this path triggers
            // the lazy init of the SQLDelight dispatcher.
            Enabled -> {
                sqlDelightBatchDispatcher.add(
                    buildClientLoggerProxyEventPb(
                        metric =
                            componentHealthMetric.metric
                                .copy(
                                    tags = outcomeTags.toHealthTags(),
                                ),
                        outcome = outcome,
                        durationMillis = elapsedTime,
                    )
                )
            }
        }
        // remove Job from autoTimeoutJobs if it is there and cancel it
        autoTimeoutJobs.remove(componentHealthMetric)?.cancel()
        // When this runs inside the timeout coroutine, the cancel just made hits that coroutine's
        // own job. That is harmless, because end is its last step and no suspension follows.
        return true
    }

    /** Build and return a built [ProxyEventPb] with an [EventResultPb]. */
    internal fun buildGatorProxyEventPb(
        metric: Metric,
        outcome: ComponentHealthResultCodes,
        durationMillis: Long,
    ): ProxyEventPb {
        // No-network and cancelled outcomes count as OK, and timeouts as ERROR. The exact reason
        // code is still kept in outcome. Keep this mapping in step with
        // buildClientLoggerProxyEventPb.
        val result =
            when (outcome) {
                // For example, MERCHANT_INTEGRATION_ERROR yields result ERROR, with outcome set to
                // the string "COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR".
                COMPONENT_HEALTH_RESULT_SUCCESS,
                COMPONENT_HEALTH_RESULT_NO_NETWORK,
                COMPONENT_HEALTH_RESULT_CANCELLED -> OK
                COMPONENT_HEALTH_RESULT_TIMEOUT,
                COMPONENT_HEALTH_RESULT_CODES_INVALID,
                COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR,
                COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR -> ERROR
            }
        // The tag list is flattened into a map with associate. If two tags share a key, the later
        // one wins.
        return ProxyEventPb(
            event =
                EventResultPb(
                    domain = metric.domain,
                    scope = metric.scope,
                    event = metric.event,
                    tags = metric.tags.associate { it.key to it.value },
                    result = result,
                    outcome = outcome.name,
                    duration = durationMillis,
                )
        )
    }

    /** Build and return a built [ClientLoggerProxyEventPb] with an [ClientLoggerEventResultPb]. */
    internal fun buildClientLoggerProxyEventPb(
        metric: Metric,
        outcome: ComponentHealthResultCodes,
        durationMillis: Long,
    ): ClientLoggerProxyEventPb {
        // Same grouping as buildGatorProxyEventPb, using the client-logger result enum. Both whens
        // are exhaustive, so a new result code must be placed in both.
        val result =
            when (outcome) {
                COMPONENT_HEALTH_RESULT_SUCCESS,
                COMPONENT_HEALTH_RESULT_NO_NETWORK,
                COMPONENT_HEALTH_RESULT_CANCELLED -> ClientLoggerEventResultPb.Result.OK
                COMPONENT_HEALTH_RESULT_TIMEOUT,
                COMPONENT_HEALTH_RESULT_CODES_INVALID,
                COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR,
                COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR -> ClientLoggerEventResultPb.Result.ERROR
            }
        // Carries the same fields as the gator event, so the two dispatch paths differ only in
        // proto type and in the extra Tape tag.
        return ClientLoggerProxyEventPb(
            event =
                ClientLoggerEventResultPb(
                    domain = metric.domain,
                    scope = metric.scope,
                    event = metric.event,
                    tags = metric.tags.associate { it.key to it.value },
                    result = result,
                    outcome = outcome.name,
                    duration = durationMillis,
                )
        )
    }

    companion object {
        /**
         * Used as the domain of every Metric created by startTimer.
         */
        const val DOMAIN: String = "ComponentHealth"
    }
}
