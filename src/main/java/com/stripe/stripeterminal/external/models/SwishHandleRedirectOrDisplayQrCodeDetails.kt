package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/**
 * Details to resume the Swish payment on your app or on a mobile device.
 */
@Serializable
data class SwishHandleRedirectOrDisplayQrCodeDetails internal constructor(
    /** The deep link of Swish or data to display in your QR code. */
    internal val data: String,
    /** The Swish QR code image in PNG format. */
    internal val imageUrlPng: String,
    /** The Swish QR code image in SVG format. */
    internal val imageUrlSvg: String,
    /** The timestamp indicating when the payment expires. */
    internal val expiresAt: Long,
) : java.io.Serializable
