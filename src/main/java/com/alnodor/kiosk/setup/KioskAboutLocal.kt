package com.alnodor.kiosk.setup

/**
 * Local device, reader and activation details shown on the kiosk About screen.
 */
data class KioskAboutLocal(
  val manufacturer: String = "",
  val model: String = "",
  val androidRelease: String = "",
  val appVersion: String = "",
  val versionCode: Int = 0,
  val readerModel: String = "",
  val readerSerial: String = "",
  val readerStatus: String = "",
  val batteryPercent: Int? = null,
  val charging: Boolean = false,
  val readerKnown: Boolean = false,
  val readerUpdateRequired: Boolean = false,
  val readerUpdating: Boolean = false,
  val simulated: Boolean = false,
  val apiHealthy: Boolean = false,
  val deviceCode: String = "",
  val masjidName: String = "",
  val masjidSlug: String = "",
  val activated: Boolean = false,
  /** Whether this app may use Lock Task. Null = unknown. */
  val lockTaskPermitted: Boolean? = null,
)
