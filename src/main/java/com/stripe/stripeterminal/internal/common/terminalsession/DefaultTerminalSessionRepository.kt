/*
 * Holds the session's current operation and the refund parameters of the last successful refund
 * collection, with one shared NullOperation standing for no operation in progress.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ProcessRefundParameters

internal class DefaultTerminalSessionRepository(
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : TerminalSessionRepository {
    override var previousRefundParams: ProcessRefundParameters? = null

    private val nullOp = NullOperation(logger, this)

    /**
     * nullOp must be initialized above this line, because nullOperation() reads it during
     * construction.
     */
    override var operationInProgress: TerminalRunnable = nullOperation()

    override fun reset() {
        previousRefundParams = null
        operationInProgress = nullOperation()
    }

    override fun nullOperation(): NullOperation {
        return nullOp
    }
}
