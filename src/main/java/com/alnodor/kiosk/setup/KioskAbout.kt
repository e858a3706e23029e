package com.alnodor.kiosk.setup

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Pure formatting for the manager-only tablet "About" screen. Take the raw server snapshot +
 * locally-read device/reader facts and produce two label/value column lists — no Android
 * dependencies.
 */

/** Server activation record. [savedAtMillis] is when this tablet last saved the snapshot;
 * [updatedAt] is the server record's own timestamp. */
data class KioskAboutServer(
    val deviceCode: String = "",
    val masjidName: String = "",
    val masjidSlug: String = "",
    val activationCode: String = "",
    val activationStatus: String = "",
    val activatedAt: String = "",
    val billingStatus: String = "",
    val kiosksLicensed: Int = -1,
    val savedAtMillis: Long = 0L,
    val tabletModel: String = "",
    val tabletManufacturer: String = "",
    val tabletSerial: String = "",
    val updatedAt: String = "",
    val lastSeenAt: String = "",
    val readerModel: String = "",
    val readerSerial: String = "",
)

/** What only this tablet + its reader can know, gathered live on the device. */
data class KioskAboutLocal(
    val deviceCode: String = "",
    val masjidName: String = "",
    val masjidSlug: String = "",
    val activated: Boolean = false,
    val manufacturer: String = "",
    val model: String = "",
    val androidRelease: String = "",
    val appVersion: String = "",
    val versionCode: Int = 0,
    val lockTaskPermitted: Boolean? = null,
    val batteryPercent: Int? = null,
    val charging: Boolean = false,
    val apiHealthy: Boolean = false,
    val readerModel: String = "",
    val readerSerial: String = "",
    val readerStatus: String = "",
    val simulated: Boolean = false,
    val readerKnown: Boolean = false,
    val readerUpdating: Boolean = false,
    val readerUpdateRequired: Boolean = false,
)

/**
 * Two side-by-side column cards for the About screen, each a label/value list. [apiUnreachableNote]
 * is set only when the live API is not healthy.
 */
data class AboutColumns(
    val activation: List<AboutRow>,
    val device: List<AboutRow>,
    val apiUnreachableNote: String?,
)

/** One label/value line of an About column. */
data class AboutRow(val label: String, val value: String)

object KioskAbout {

    /** Short "MMM d, yyyy, h:mm a" time in the given zone, or "—" when blank / unparseable. */
    fun formatWhen(iso: String, zone: ZoneId = ZoneId.systemDefault()): String {
        if (iso.isBlank()) return "—"
        // Instant.parse accepts only ISO-8601 instants with an offset or "Z"; a local date-time
        // with no zone throws, and that shows as "—" rather than crashing the screen.
        return runCatching { CLOCK.withZone(zone).format(Instant.parse(iso)) }.getOrDefault("—")
    }

    /** Display name of the reader hardware for its device-type code. Pass-through for unknown codes. */
    fun readerProduct(raw: String): String = when (raw.trim().uppercase()) {
        "STRIPE_S700" -> "Stripe Reader S700"
        "STRIPE_S710" -> "Stripe Reader S710"
        "STRIPE_M2" -> "Stripe Reader M2"
        "WISEPAD_3" -> "BBPOS WisePad 3"
        "WISEPOS_E" -> "BBPOS WisePOS E"
        "TAP_TO_PAY_DEVICE" -> "Tap to Pay"
        "VERIFONE_P400" -> "Verifone P400"
        "CHIPPER_2X" -> "BBPOS Chipper 2X"
        else -> raw.trim()
    }

    /** Compose the tablet model with its maker, without repeating the maker when the model already
     * starts with it. */
    fun deviceModel(manufacturer: String, model: String): String {
        // Both values are trimmed first so padding cannot defeat the prefix check.
        val mfr = manufacturer.trim()
        val mdl = model.trim()
        if (mdl.isBlank()) return mfr.ifBlank { "—" }
        // Comparing against the trimmed maker, ignoring case, avoids output like "Samsung SAMSUNG
        // SM-T510"; with a blank model the maker alone is shown.
        if (mfr.isBlank() || mdl.startsWith(mfr, ignoreCase = true)) return mdl
        return "$mfr $mdl"
    }

    /**
     * A code of zero or less is treated as unknown and the build suffix is dropped, e.g. ("1.4.2",
     * 0) gives "1.4.2" and ("1.4.2", 37) gives "1.4.2 · build 37".
     */
    fun appVersion(name: String, code: Int): String {
        val n = name.trim().ifBlank { "—" }
        return if (code <= 0) n else "$n · build $code"
    }

    /**
     * A percent of null means it was not read; zero is a real reading and shows "0%".
     */
    fun batteryLabel(percent: Int?, charging: Boolean): String = when {
        percent == null -> "—"
        charging -> "$percent% · charging"
        else -> "$percent%"
    }

    fun readerSoftware(local: KioskAboutLocal): String = when {
        // The dash applies only when nothing at all identifies a reader; once any of the three is
        // set, the update flags decide, with updating checked before update required.
        !local.readerKnown && local.readerSerial.isBlank() && local.readerModel.isBlank() -> "—"
        local.readerUpdating -> "Updating"
        local.readerUpdateRequired -> "Update required"
        else -> "Current"
    }

    /**
     * Zero or negative millis means the snapshot was never saved, so it shows a dash instead of
     * the 1970 epoch.
     */
    fun formatWhen(millis: Long, zone: ZoneId = ZoneId.systemDefault()): String {
        if (millis <= 0L) return "—"
        return CLOCK.withZone(zone).format(Instant.ofEpochMilli(millis))
    }

    /** Plain-language label for the billing status enum. Unknown values are shown with underscores
     * as spaces and the first letter capitalised. */
    fun billingLabel(status: String): String = when (status.trim().lowercase()) {
        "active" -> "Active"
        "trialing" -> "Trial"
        "past_due" -> "Past due"
        "unpaid" -> "Unpaid"
        "canceled", "cancelled" -> "Canceled"
        "paused" -> "Paused"
        "incomplete" -> "Incomplete"
        "" -> "—"
        else -> status.trim().replace('_', ' ').replaceFirstChar { it.uppercase() }
    }

    /** "1 kiosk" / "4 kiosks" / "—" when the seat count is unknown (negative). */
    fun seatLabel(count: Int): String = when {
        // Negative means unknown, matching the -1 default in KioskAboutServer; zero shows "0
        // kiosks".
        count < 0 -> "—"
        count == 1 -> "1 kiosk"
        else -> "$count kiosks"
    }

    /** "Not activated" when the tablet itself is not activated; otherwise "Released" when the server
     * status is `released`, and "Activated" for anything else. */
    fun activationLabel(activatedOnTablet: Boolean, serverStatus: String): String = when {
        // The tablet's own state is checked first, so a server status of "released" is only shown
        // on a tablet that believes it is activated.
        !activatedOnTablet -> "Not activated"
        serverStatus.equals("released", ignoreCase = true) -> "Released"
        else -> "Activated"
    }

    /**
     * The tablet's lock-task permission state. `null` (not yet checked) shows a dash; `true` is
     * active; `false` asks for IT.
     */
    fun lockModeLabel(permitted: Boolean?): String = when (permitted) {
        // The Boolean? is matched on all three values, so the when is exhaustive without an else.
        true -> "Active"
        false -> "Not active — contact IT"
        null -> "—"
    }

    /** Split into two side-by-side columns: identity (who/what this tablet is) on the left; device,
     * software and connectivity on the right. Local values win over the server snapshot where both
     * exist. */
    fun columns(
        server: KioskAboutServer,
        local: KioskAboutLocal,
        zone: ZoneId = ZoneId.systemDefault(),
    ): AboutColumns {
        // Activation column — who/what this tablet represents.
        val masjid = local.masjidName.ifBlank { server.masjidName }.ifBlank { "—" }
        val slug = local.masjidSlug.ifBlank { server.masjidSlug }
        // The slug is only appended to a real name; with no name the row stays "—" rather than
        // showing a bare slug.
        val masjidLabel = if (slug.isBlank() || masjid == "—") masjid else "$masjid · $slug"

        // Reader product name. With a model but no serial the model alone is shown; with a serial but
        // no model a generic label is used.
        val readerName = local.readerModel.ifBlank { server.readerModel }.let { readerProduct(it) }
        val readerSerial = local.readerSerial.ifBlank { server.readerSerial }
        // Order matters: "(simulated)" is only added when a product name exists, so a simulated
        // reader with just a serial still falls through to "Card reader".
        val reader = when {
            readerName.isBlank() && readerSerial.isBlank() -> "—"
            local.simulated && readerName.isNotBlank() -> "$readerName (simulated)"
            readerName.isBlank() -> "Card reader"
            else -> readerName
        }

        // Row order here is the display order on the screen.
        val activation = listOf(
            AboutRow("Masjid", masjidLabel),
            AboutRow("Activation", activationLabel(local.activated, server.activationStatus)),
            AboutRow("Activated", formatWhen(server.activatedAt, zone)),
            AboutRow("Device code", server.deviceCode.ifBlank { local.deviceCode }.ifBlank { "—" }),
            AboutRow("Activation code", server.activationCode.ifBlank { "—" }),
            AboutRow("Billing", billingLabel(server.billingStatus)),
            AboutRow("Kiosk seats", seatLabel(server.kiosksLicensed)),
            AboutRow("App version", appVersion(local.appVersion, local.versionCode)),
            AboutRow("Last contact", formatWhen(server.savedAtMillis, zone)),
            AboutRow("Record updated", formatWhen(server.updatedAt, zone)),
            AboutRow("Lock mode", lockModeLabel(local.lockTaskPermitted)),
        )

        // Device column — the hardware and the software/network it runs.
        val device = listOf(
            AboutRow("Model", deviceModel(
                local.manufacturer.ifBlank { server.tabletManufacturer },
                local.model.ifBlank { server.tabletModel },
            )),
            AboutRow("Serial number", server.tabletSerial.ifBlank { "—" }),
            AboutRow("Android", local.androidRelease.ifBlank { "—" }),
            AboutRow("Reader", reader),
            AboutRow("Reader serial", readerSerial.ifBlank { "—" }),
            AboutRow("Reader status", local.readerStatus.ifBlank { "—" }),
            AboutRow("Battery", batteryLabel(local.batteryPercent, local.charging)),
            AboutRow("Reader software", readerSoftware(local)),
            AboutRow("API", if (local.apiHealthy) "Connected" else "Offline"),
            AboutRow("Last seen", formatWhen(server.lastSeenAt, zone)),
        )

        // The note is null whenever the API is healthy, even if no snapshot was ever saved.
        val note = when {
            local.apiHealthy -> null
            // A saved snapshot (savedAtMillis above zero) means the rows are stale but filled in;
            // without one the server fields are still at their defaults.
            server.savedAtMillis > 0 -> "Showing the last copy saved on this tablet."
            else -> "Connect once to save billing and activation details on this tablet."
        }
        return AboutColumns(activation, device, note)
    }

    /**
     * Locale.US keeps month names and the AM/PM marker in English whatever the tablet's language,
     * so the screen reads the same on every device.
     */
    private val CLOCK = DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm a", Locale.US)
}
