/*
 * Tracks the lifecycle of one unit of work with started, settled and succeeded flags guarded by
 * stateLock. When the work settles, it resets the repository's current-operation slot to the null
 * operation. run is called once, and the outcome is then reported through onSuccess or onFailure.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.TerminalException

/** Base class represents a self-contained and verifiable unit of action on the Stripe Terminal */
internal abstract class Operation : TerminalRunnable {
    private var settled = false

    var started = false
        internal set

    internal data class TerminalState(
        val isCompleted: Boolean,
        val succeeded: Boolean
    )

    internal var succeeded = false
        private set

    /**
     * Reads both flags under one lock so the pair is consistent.
     */
    internal fun terminalState(): TerminalState =
        synchronized(stateLock) {
            TerminalState(settled, succeeded)
        }

    protected val stateLock = Any()

    abstract val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>

    abstract val repository: TerminalSessionRepository

    final override val isCompleted get() = synchronized(stateLock) { settled }

    protected fun markSettled() {
        synchronized(stateLock) {
            settled = true
        }
    }

    private val _metadata = mutableMapOf<String, String>()
    fun getMetaData() = _metadata.toMap()
    override fun addMetadata(key: String, value: String) {
        _metadata[key] = value
    }

    /**
     * This function should *only* be called once per Operation instance.
     */
    @Throws(TerminalException::class)
    override fun run() {
        synchronized(stateLock) { started = true }
    }

    override fun onFailure(e: TerminalException) {
        // markSettled takes the same monitor again, which is allowed because JVM monitors are
        // reentrant.
        synchronized(stateLock) { markSettled() }
        logger.e(e)
        repository.operationInProgress = repository.nullOperation()
    }

    /** If you do override this method, make sure to call super.onSuccess() */
    override fun onSuccess() {
        synchronized(stateLock) {
            markSettled()
            succeeded = true
        }

        repository.let {
            // Records refund parameters only when the operation in progress is a RefundCollection;
            // any other success sets them to null.
            it.previousRefundParams = (it.operationInProgress as? RefundCollection)?.refundParams
            it.operationInProgress = it.nullOperation()
        }
    }
}
