package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.ProcessRefundParameters

/**
 * Shared between all sessions, this class holds the operation in progress and reader independent references
 */
internal interface TerminalSessionRepository {
    /**
     * Holds the single operation currently running; assigning nullOperation() marks that none is
     * running.
     */
    var operationInProgress: TerminalRunnable

    /**
     * Contains the refund parameters from the previous refund.
     */
    var previousRefundParams: ProcessRefundParameters?

    fun reset()
    /**
     * Returns the placeholder operation used to clear operationInProgress instead of a null
     * reference.
     */
    fun nullOperation(): NullOperation
}
