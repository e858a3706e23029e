/*
 * Forwards transaction summary states to a callback but can hold them back for a set time. During
 * a pause each new state only overwrites stateToEmit, so intermediate states are dropped and only
 * the latest is emitted when the pause ends. A forced update cancels any running pause before
 * emitting. Pauses run as coroutines launched in the given scope.
 */
package com.stripe.transaction.coordinator

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.kotlinx.atomicfu.AtomicBoolean
import com.stripe.stripeterminal.kotlinx.atomicfu.atomic
import com.stripe.transaction.TransactionStateSummary
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes transaction state summaries on through [updateState], optionally holding back
 * emission of new states for a given duration.
 *
 * Initially the state to emit is `TransactionStateSummary.Empty`.
 */
internal class DefaultSummaryStateUpdater(
    private val updateState: (TransactionStateSummary) -> Unit,
    private val scope: CoroutineScope,
    loggerFactory: LoggerFactory
) : SummaryStateUpdater {
    private var trackPauseEmitStateJob: Job? = null

    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        loggerFactory.create(DefaultSummaryStateUpdater::class)
    private var stateToEmit: TransactionStateSummary = TransactionStateSummary.Empty
    private var shouldPauseEmitState: AtomicBoolean = atomic(false)

    /**
     * The order is cancel, then emit, then pause, so the state passed with a duration is emitted
     * at once unless an earlier pause is still running. For example, update(A, 2s) emits A;
     * update(B) one second later is only stored; at two seconds B is emitted.
     */
    override fun update(state: TransactionStateSummary, force: Boolean, pauseEmitStateDuration: Duration?) {
        logger.d("update", "state" to state::class.simpleName, "force" to force, "pauseEmitStateDuration" to pauseEmitStateDuration)
        if (force) {
            cancelPauseEmitState()
        }

        updateStateAndEmit(state)

        pauseEmitStateDuration?.let {
            pauseEmitState(it)
        }
    }

    private fun updateStateAndEmit(state: TransactionStateSummary) {
        stateToEmit = state
        if (!shouldPauseEmitState.value) {
            logger.d("Emit state", "state" to stateToEmit::class.simpleName)
            emitState()
        } else {
            logger.d("Skip emit state", "state" to stateToEmit::class.simpleName)
        }
    }

    private fun emitState() {
        updateState(stateToEmit)
    }

    /**
     * Holds back emitting new states for the given duration, then emits the latest state.
     * */
    private fun pauseEmitState(pauseEmitStateDuration: Duration) {
        logger.d("pauseEmitState")
        shouldPauseEmitState.value = true
        trackPauseEmitStateJob?.cancel()
        trackPauseEmitStateJob = scope.launch {
            delay(pauseEmitStateDuration)
            // The flag is cleared before emitting; otherwise updateStateAndEmit would skip the
            // held state again.
            shouldPauseEmitState.value = false
            updateStateAndEmit(stateToEmit)
        }
    }

    private fun cancelPauseEmitState() {
        logger.d("cancelPauseEmitState")
        shouldPauseEmitState.value = false
        trackPauseEmitStateJob?.cancel()
        trackPauseEmitStateJob = null
    }

    /**
     * True while paused with Empty held, meaning the summary will clear when the pause ends.
     */
    override val isPendingTransitionToEmpty: Boolean
        get() = shouldPauseEmitState.value && stateToEmit == TransactionStateSummary.Empty

    override fun isPausing(): Boolean = shouldPauseEmitState.value
}
