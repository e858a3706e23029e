/*
 * Holds one immutable snapshot of cellular identifiers, carrier and network details, plus a
 * factory for a placeholder snapshot with no real values.
 */
package com.stripe.core.connectivity.cellular

/**
 * As a data class, two snapshots are equal only when every field matches, including the nullable
 * parsedCellInfo and the optional SIM and country fields.
 */
data class CellularConfiguration(
    val iccid: String,
    val imei: String,
    val imsi: String,
    val meid: String,
    val carrierId: Int,
    val carrierName: String,
    val networkType: String,
    val networkOperator: String,
    val simOperator: String,
    val subscriberId: String,
    @Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
    val parsedCellInfo: ParsedCellInfo?,
    val dataNetworkType: String,
    val roaming: Boolean,
    val simOperatorName: String?,
    val simSpecificCarrierId: Int?,
    val simSpecificCarrierName: String?,
    val networkCountryIso: String?,
    val simCountryIso: String?
) {
    companion object {
        fun createEmptyCellularConfiguration(): CellularConfiguration {
            // Strings are empty except networkType "None" and dataNetworkType "Unknown"; carrierId
            // is 0, roaming false, and every nullable field is null.
            return CellularConfiguration(
                "",
                "",
                "",
                "",
                0,
                "",
                "None",
                "",
                "",
                "",
                null,
                "Unknown",
                false,
                null,
                null,
                null,
                null,
                null
            )
        }
    }
}
