/*
 * Lists the barcode scanners on the connected reader as a cancelable operation. Execution checks
 * for a connected reader, then reads the enable_barcodescanning reader feature flag. When the flag
 * is set, the adapter's scanners are turned into public models and passed to the callback after
 * the base success is recorded. Otherwise the operation fails with UNSUPPORTED_OPERATION.
 * Cancelling reports success at once, since no adapter call is stopped.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.barcode

import com.stripe.barcodescanning.transform.BarcodeScannerModelTransformer
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.DiscoverScannersCallback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.enum.AdapterType
import com.stripe.stripeterminal.internal.common.log.SdkRequest
import com.stripe.stripeterminal.internal.common.log.SdkResponse
import com.stripe.stripeterminal.internal.common.terminalsession.CancelableOperation
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSessionRepository
import com.stripe.stripeterminal.internal.common.terminalsession.requireConnectedReader
import com.stripe.transaction.CancelableOperationContext
import com.stripe.transaction.TransactionRepository

internal class DiscoverScannersOperation(
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    private val transformer: BarcodeScannerModelTransformer,
    private val transactionRepository: TransactionRepository,
    private val featureFlagsProvider: ReaderFeatureFlagsProvider,
    callback: DiscoverScannersCallback,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val repository: TerminalSessionRepository,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : CancelableOperation<DiscoverScannersCallback>(callback) {
    /**
     * Read from the adapter on every access rather than stored.
     */
    override val adapterType: AdapterType get() = adapter.adapterType()

    /**
     * Delegates to the transaction repository on each access and may be null.
     */
    override val cancelableOperationContext: CancelableOperationContext? get() =
        transactionRepository.cancelableOperationContext

    override fun executeIfNotCanceled() {
        // The connected-reader check runs before the feature flag is read, so it applies whether
        // or not scanning is enabled.
        statusManager.requireConnectedReader()
        if (featureFlagsProvider.getFeatureFlags().enable_barcodescanning) {
            onSuccess(transformer.toPublic(adapter.discoverScanners()))
        } else {
            // With the flag off, the adapter is never asked for scanners.
            onFailure(
                TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Barcode scanning is not enabled"
                )
            )
        }
    }

    /**
     * Records the base SDK success response before handing the scanner list to the callback.
     */
    private fun onSuccess(scanners: List<com.stripe.stripeterminal.external.models.ScannerInfo>) {
        super.onSuccess(SdkResponse.success())
        callback.onSuccess(scanners)
    }

    override fun sdkRequest(): SdkRequest = SdkRequest.discoverScanners()

    /**
     * No adapter work is stopped here; after the base startCancel the cancel is reported as
     * succeeded straight away.
     */
    override fun startCancel(callback: Callback) {
        super.startCancel(callback)
        onCancelSuccess()
    }
}
