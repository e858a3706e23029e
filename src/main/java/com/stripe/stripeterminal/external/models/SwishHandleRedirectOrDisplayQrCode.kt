package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Represents the Swish payment identifiers and instruction URIs for the redirect flow or the QR code flow.
 *
 * @property mobileAuthUrl A url for displaying to a mobile shopper in order to redirect to the swish app.
 * @property hostedInstructionsUrl A url pointing to a mobile-optimized HTML page with eligible and ineligible instruction for the swish payment.
 * @property qrCode Data needed to render a QR code for the swish flow.
 */
@Serializable
data class SwishHandleRedirectOrDisplayQrCode internal constructor(
    internal val mobileAuthUrl: String,
    internal val hostedInstructionsUrl: String,
    internal val qrCode: SwishHandleRedirectOrDisplayQrCodeDetails,
) : java.io.Serializable
