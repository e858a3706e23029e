/*
 * Holds one parsed cell reading as an instance of a sealed hierarchy, so a when over
 * ParsedCellInfo can cover all five variants without an else branch.
 */
package com.stripe.core.connectivity.cellular

/**
 * Parsed cell information, one subclass per radio technology.
 */
internal sealed class ParsedCellInfo {
    /**
     * Signal fields are non-null Int values, while the identity fields may be null.
     */
    data class CDMA(
        val cdmaDbm: Int,
        val cdmaEcio: Int,
        val evdoDbm: Int,
        val evdoEcio: Int,
        val evdoSnr: Int,
        val basestationId: Int?,
        val systemId: Int?,
        val networkId: Int?
    ) : ParsedCellInfo()
    data class GSM(
        val rssi: Int,
        val bitErrorRate: Int,
        val cellId: Int?,
        val lac: Int?
    ) : ParsedCellInfo()
    data class LTE(
        val rssi: Int,
        val rsrp: Int,
        val rsrq: Int,
        val cellId: Int?,
        val tac: Int?,
        val rssnr: Int?,
        val pci: Int?,
        val cqi: Int?
    ) : ParsedCellInfo()
    data class WCDMA(
        val rscp: Int,
        val ecno: Int,
        val cellId: Int?,
        val lac: Int?,
        val psc: Int?
    ) : ParsedCellInfo()

    /**
     * Unlike the other variants, every field here is nullable, and nci is a Long rather than an
     * Int.
     */
    data class NR(
        val nci: Long?,
        val tac: Int?,
        val ssRsrp: Int?,
        val ssRsrq: Int?,
        val ssSinr: Int?,
        val pci: Int?
    ) : ParsedCellInfo()
}
