/*
 * Downloads the QR code PNG named in the display data and wraps the bytes in a
 * NonCardPaymentMethodData that is not marked cancelled. It then hands that data to the adapter's
 * confirmation handler along with the given cancellation origin. A failed download becomes an
 * UNEXPECTED_SDK_ERROR TerminalException carrying the cause. That exception, and any
 * TerminalException from the handler, goes to onFailure and is not thrown.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.NonCardPaymentMethodData
import okio.ByteString

internal suspend fun TtpAdapter.handleQrCodeNextAction1(
    imageDownloader: suspend (String) -> Result<ByteString>,
    qrCodeDisplayData: QrCodeDisplayData,
    cancellationOrigin: TtpAdapter.CancellationOrigin,
    onFailure: (TerminalException) -> Unit
) {
    try {
        imageDownloader(qrCodeDisplayData.qrCodeImageUrlPng)
            .fold(
                onSuccess = { qrImage ->
                    NonCardPaymentMethodData(
                        paymentMethodType = qrCodeDisplayData.paymentMethodType,
                        qrCodeImage = qrImage,
                        paymentCancelled = false
                    ).let {
                        // Only TerminalException is caught here, so other exceptions from the
                        // handler still leave this function once the finally block has run.
                        try {
                            handleNonCardPaymentMethodConfirmationResponse(it, cancellationOrigin)
                        } catch (terminalException: TerminalException) {
                            onFailure(terminalException)
                        }
                    }
                },
                onFailure = { throwable ->
                    onFailure(
                        TerminalException(
                            TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                            "Failed to download QR image: ${throwable.message}",
                            throwable
                        )
                    )
                }
            )
    } finally {
        // This runs on success, on failure and on a thrown exception. compareAndSet clears the
        // shared paymentCancellationOrigin only while it still holds this origin, so a newer
        // origin set in the meantime is kept.
        cancellationOrigin.finish()
        paymentCancellationOrigin.compareAndSet(cancellationOrigin, null)
    }
}
