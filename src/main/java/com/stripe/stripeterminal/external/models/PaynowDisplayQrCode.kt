package com.stripe.stripeterminal.external.models

import kotlinx.serialization.Serializable

/** A Paynow QR code to display. */
@Serializable
data class PaynowDisplayQrCode(
    /**
     * The raw data to construct the QR code yourself.
     */
    internal val data: String,

    /**
     * The URL to a page displaying the QR code and instructions.
     */
    internal val hostedInstructionsUrl: String,

    /**
     * The URL to an image file (PNG format) you may display to the shopper as a QR code.
     */
    internal val imageUrlPng: String,

    /**
     * The URL to an image file (SVG format) you may display to the shopper.
     */
    internal val imageUrlSvg: String
) : java.io.Serializable
