package com.alnodor.kiosk.setup

/** Server-provided kiosk details shown under About. */
data class KioskAboutServer(
    val masjidName: String = "",
    val masjidSlug: String = "",
    val billingStatus: String = "",
    /** -1 when not provided. */
    val kiosksLicensed: Int = -1,
    val activationCode: String = "",
    val activationStatus: String = "",
    val deviceCode: String = "",
    val activatedAt: String = "",
    val updatedAt: String = "",
    val lastSeenAt: String = "",
    val tabletManufacturer: String = "",
    val tabletModel: String = "",
    val tabletSerial: String = "",
    val readerModel: String = "",
    val readerSerial: String = "",
    val savedAtMillis: Long = 0,
)
