/*
 * Turns a hex string of fleet prompt records into prompts: the hex becomes bytes, which are read
 * in three-byte groups, each giving a field id and flag bits. Malformed hex or fewer than three
 * bytes yields null; groups with an unrecognized id are skipped, so valid input can still give an
 * empty list.
 */
package com.stripe.hardware.emv

data class FleetPromptRequirement(val prompts: List<FleetPrompt>) {

    val hasAnyRequirement: Boolean
        get() = prompts.isNotEmpty()

    companion object {
        val NONE = FleetPromptRequirement(emptyList())

        fun from(tlvHex: String): FleetPromptRequirement? {
            val bytes = try {
                // An odd-length string drops its last character; a non-hex pair throws and the
                // method returns null.
                val parsed = ByteArray(tlvHex.length / 2)

                for (i in parsed.indices) {
                    val o = (i * 2)
                    val byteString = tlvHex.substring(o, o + 2)
                    parsed[i] = byteString.toInt(16).toByte()
                }
                parsed
            } catch (e: Exception) {
                return null
            }

            if (bytes.size < 3) {
                return null
            }

            // each prompt takes three bytes; the field id is split across the first and third byte
            var i = 0
            val prompts = arrayListOf<FleetPrompt>()
            // Only whole groups are read: seven bytes give two groups, and the seventh byte is
            // ignored.
            while (i + 2 < bytes.size) {
                val b1 = bytes[i]
                val b2 = bytes[i + 2]

                // Bits 3-7 of the first byte give the low five bits and bits 4-5 of the third byte
                // the top two; the middle byte is not read. First byte E0 and third 30 give 28 or
                // 96 = 124, ADDITIONAL_DATA_2.
                val t = b1.toInt().and(0xFF).shr(3).and(0x1F)
                    .or(b2.toInt().and(0xFF).shr(4).and(0x03).shl(5))

                val promptType = when (t) {
                    1 -> FleetPromptType.GENERIC_ID
                    2 -> FleetPromptType.VEHICLE_ID
                    4 -> FleetPromptType.DRIVER_ID
                    5 -> FleetPromptType.ODOMETER
                    9 -> FleetPromptType.PO_NUMBER
                    24 -> FleetPromptType.TRAILER_NUMBER
                    39 -> FleetPromptType.EMPLOYEE_NUMBER
                    91 -> FleetPromptType.ADDITIONAL_DATA_1
                    124 -> FleetPromptType.ADDITIONAL_DATA_2
                    else -> null
                }

                if (promptType != null) {
                    val prompt = FleetPrompt(
                        type = promptType,
                        isNumeric = b1.toInt().and(0b100) == 0,
                        isMandatory = b1.toInt().and(0b10) != 0,
                        allowManualEntry = b1.toInt().and(0b01) != 0,
                        printOnReceipt = b2.toInt().and(0b10000000) != 0,
                        enterInClear = b2.toInt().and(0b01000000) != 0,
                    )
                    prompts.add(prompt)
                }

                i += 3
            }

            return FleetPromptRequirement(prompts = prompts)
        }

        private const val FIELD_GENERIC_ID = 1
        private const val FIELD_VEHICLE_ID = 2
        private const val FIELD_DRIVER_ID = 4
        private const val FIELD_ODOMETER = 5
        private const val FIELD_PO_NUMBER = 9
        private const val FIELD_TRAILER = 24
        private const val FIELD_EMPLOYEE = 39
        private const val FIELD_ADDITIONAL_1 = 91
        private const val FIELD_ADDITIONAL_2 = 124
    }
}
