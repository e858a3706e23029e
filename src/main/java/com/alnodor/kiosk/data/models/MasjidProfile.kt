package com.alnodor.kiosk.data.models

/** Identity + legal details for the masjid. */
data class MasjidProfile(
    val name: String,
    val address: String,
    val phone: String,
    val ein: String,
    /** The public donation page URL. */
    val downloadUrl: String
) {
    /**
     * The companion exists only for placeholder, whose sample address, phone, EIN and URL are
     * fixed; only the name varies, with a blank name becoming "Your Masjid".
     */
    companion object {
        /**
         * Stand-in profile with sample details; a blank [name] falls back to
         * "Your Masjid".
         */
        fun placeholder(name: String): MasjidProfile = MasjidProfile(
            name = name.ifBlank { "Your Masjid" },
            address = "1234 Community Drive, Houston, TX 77077",
            phone = "(713) 555-0140",
            ein = "12-3456789",
            downloadUrl = "https://give.kiosk.example/your-masjid"
        )
    }
}
