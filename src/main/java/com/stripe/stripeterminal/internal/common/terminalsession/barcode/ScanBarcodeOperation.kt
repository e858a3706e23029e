/*
 * Runs a single barcode scan on the connected reader as a cancelable operation. It first checks
 * for a connected reader and the enable_barcodescanning flag. Then the public ScanOptions are
 * converted to the internal form and the adapter scans. The internal ScanResult is routed so that
 * success goes to the callback as a public result and anything else becomes a failure. Cancelling
 * tells the adapter to stop the scan before reporting cancel success.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.barcode

import com.stripe.barcodescanning.models.ScanResult
import com.stripe.barcodescanning.transform.BarcodeScannerModelTransformer
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ScanBarcodeResultCallback
import com.stripe.stripeterminal.external.models.ScanOptions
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

internal class ScanBarcodeOperation(
    private val adapter: Adapter,
    private val statusManager: TerminalStatusManager,
    private val options: ScanOptions,
    private val transformer: BarcodeScannerModelTransformer,
    private val transactionRepository: TransactionRepository,
    private val featureFlagsProvider: ReaderFeatureFlagsProvider,
    callback: ScanBarcodeResultCallback,
    override val exceptionHandler: TerminalOperationExceptionHandler,
    override val repository: TerminalSessionRepository,
    override val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : CancelableOperation<ScanBarcodeResultCallback>(callback) {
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
        statusManager.requireConnectedReader()
        if (featureFlagsProvider.getFeatureFlags().enable_barcodescanning) {
            // Options are converted on each run, and the adapter returns the barcodescanning
            // module's ScanResult, which onResult maps back.
            val scanResult = adapter.scanBarcode(transformer.toInternal(options))
            onResult(scanResult)
        } else {
            // With the flag off, no scan is started and the callback gets UNSUPPORTED_OPERATION.
            onFailure(
                TerminalException(
                    TerminalErrorCode.UNSUPPORTED_OPERATION,
                    "Barcode scanning is not enabled"
                )
            )
        }
    }

    /**
     * Any variant other than Success counts as failure. The transformer supplies the public
     * exception, and when it returns null a generic UNEXPECTED_SDK_ERROR is used, so onFailure
     * always receives a non-null exception.
     */
    private fun onResult(result: ScanResult) {
        when (result) {
            is ScanResult.Success -> onSuccess(transformer.toPublic(result))
            else -> onFailure(
                transformer.toPublicException(result)
                    ?: TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Unexpected barcode scanning result")
            )
        }
    }

    /**
     * Takes the public ScanResult, written out in full to tell it apart from the imported internal
     * one; the base success is recorded before the callback.
     */
    private fun onSuccess(scanResult: com.stripe.stripeterminal.external.models.ScanResult) {
        super.onSuccess(SdkResponse.success())
        callback.onSuccess(scanResult)
    }

    override fun sdkRequest(): SdkRequest = SdkRequest.scanBarcode()

    override fun startCancel(callback: Callback) {
        super.startCancel(callback)
        // The adapter's scan is asked to stop after the base cancel setup and before cancel
        // success is reported.
        adapter.cancelScanBarcode()
        onCancelSuccess()
    }
}
