package com.stripe.hardware.emv

/**
 * The type of a fleet prompt.
 *
 * @property maxLength Maximum length of the prompted data.
 * @property tag The tag for this prompt, e.g. `DF40`.
 * @property jsonName The name of the tag, e.g. `generic_id`.
 */
enum class FleetPromptType(
    val maxLength: Int,
    val tag: String?,
    val jsonName: String,
) {
    GENERIC_ID(17, "DF40", "generic_id"),
    VEHICLE_ID(17, "DF41", "vehicle_id"),
    DRIVER_ID(17, "DF43", "driver_id"),
    /**
     * Odometer has no tag, so anything that looks up a prompt's tag must handle null for this
     * entry.
     */
    ODOMETER(6, tag = null, "odometer"),
    TRAILER_NUMBER(16, "DF52", "trailer_number"),
    EMPLOYEE_NUMBER(12, "DF53", "employee_number"),
    /**
     * The JSON name here is work_order, not a po name, so the wire name does not follow the enum
     * name.
     */
    PO_NUMBER(25, "DF54", "work_order"),
    ADDITIONAL_DATA_1(20, "DF55", "additional_fleet_data_1"),
    ADDITIONAL_DATA_2(20, "DF56", "additional_fleet_data_2"),
}
