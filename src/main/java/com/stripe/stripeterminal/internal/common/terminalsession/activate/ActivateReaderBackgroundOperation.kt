/*
 * Activates a reader in the background and turns the activator's result into this operation's
 * outcome. A cancel result clears the in-progress slot, and completion or failure goes to
 * onSuccess or onFailure. A result that cannot be attempted hands the work to a new activate
 * operation queued on the executor. On failure the reader session also performs an emergency
 * disconnect.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.terminalsession.InternalOperation
import com.stripe.stripeterminal.internal.common.terminalsession.ReaderSession
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExecutor
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository

internal class ActivateReaderBackgroundOperation(
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    override val repository: TerminalSessionRepository,
    private val reader: Reader,
    private val config: ConnectionConfiguration,
    private val backgroundReaderActivator: BackgroundReaderActivator,
    private val terminalOperationExecutor: TerminalOperationExecutor,
    private val factory: ActivateReaderOperationFactory,
    private val readerSession: ReaderSession
) : InternalOperation(logger, repository) {
    /**
     * The base run is called first, then the activator's returned result is matched, and each of
     * the four result types leads to exactly one follow-up.
     */
    override fun run() {
        super.run()
        val result = backgroundReaderActivator.activateInBackground(reader, config)
        // CannotBeAttempted does not finish this operation itself; it enqueues a fresh operation
        // from the factory with the same reader and config.
        when (result) {
            is BackgroundActivationResult.ActivationCanceled -> cancel()
            is BackgroundActivationResult.CannotBeAttempted ->
                terminalOperationExecutor.enqueueOperation(factory.createActivateReaderOp(reader, config))
            is BackgroundActivationResult.ActivationCompleted -> onSuccess()
            is BackgroundActivationResult.ActivationFailed -> onFailure(result.exception)
        }
    }

    override fun cancel() {
        logger.d("on cancel activate reader operation")
        // Cancel only replaces operationInProgress with the repository's null operation; neither
        // the success nor the failure path is invoked.
        repository.operationInProgress = repository.nullOperation()
    }

    override fun onFailure(e: TerminalException) {
        super.onFailure(e)
        // The default doFinally is used, so the report depends on connection status: CONNECTING
        // reports a connect failure with UNKNOWN, CONNECTED a disconnect, RECONNECTING a reconnect
        // failure, and DISCOVERING or NOT_CONNECTED nothing.
        readerSession.emergencyDisconnectReader(DisconnectReason.UNKNOWN)
        logger.w(e, "ActivateReaderBackgroundOperation failed.")
    }
}
