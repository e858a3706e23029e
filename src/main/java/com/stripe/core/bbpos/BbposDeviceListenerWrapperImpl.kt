/*
 * Converts values returned by the BBPOS controller into the SDK's AidValue structure. Terminal
 * setting statuses map one to one onto AidValue statuses, and nested maps become nested
 * AidValueMaps.
 */
package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.sdk.AidValue
import com.stripe.bbpos.sdk.AidValueMap

private const val KEY_AID = "aid"
private const val KEY_APP_INDEX = "appIndex"

/**
 * Recurses through maps so that each nested map becomes a nested AidValueMap, with keys turned
 * into strings by toString. Any value that is neither a status nor a map becomes its text form, so
 * the Int 5 becomes textValue "5".
 */
private fun Any.toAidValue(): AidValue {
    return when (this) {
        is BBDeviceController.TerminalSettingStatus -> {
            AidValue(status = this.toAidStatus())
        }
        is Map<*, *> ->
            AidValue(
                memberMap = AidValueMap(
                    memberMap = entries.associate {
                        // A null map value becomes an empty AidValue instead of being skipped, so
                        // every key in the source map is kept.
                        it.key.toString() to (it.value?.toAidValue() ?: AidValue())
                    },
                ),
            )
        else -> AidValue(textValue = toString())
    }
}

/**
 * The when has no else branch and must cover every enum constant, so a new controller status will
 * not compile until it is mapped here.
 */
private fun BBDeviceController.TerminalSettingStatus.toAidStatus(): AidValue.Status {
    return when (this) {
        BBDeviceController.TerminalSettingStatus.SUCCESS -> AidValue.Status.SUCCESS
        BBDeviceController.TerminalSettingStatus.TLV_INCORRECT -> AidValue.Status.TLV_INCORRECT
        BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND -> AidValue.Status.TAG_NOT_FOUND
        BBDeviceController.TerminalSettingStatus.LENGTH_INCORRECT ->
            AidValue.Status.LENGTH_INCORRECT
        BBDeviceController.TerminalSettingStatus.BOOTLOADER_NOT_SUPPORT ->
            AidValue.Status.BOOTLOADER_NOT_SUPPORT
        BBDeviceController.TerminalSettingStatus.TAG_NOT_ALLOWED_TO_ACCESS ->
            AidValue.Status.TAG_NOT_ALLOWED_TO_ACCESS
        BBDeviceController.TerminalSettingStatus.TAG_NOT_WRITTEN_CORRECTLY ->
            AidValue.Status.TAG_NOT_WRITTEN_CORRECTLY
        BBDeviceController.TerminalSettingStatus.INVALID_VALUE -> AidValue.Status.INVALID_VALUE
        BBDeviceController.TerminalSettingStatus.USER_DEFINED_DATA_NOT_ENALBLED ->
            AidValue.Status.USER_DEFINED_DATA_NOT_ENALBLED
        BBDeviceController.TerminalSettingStatus.TAG_NOT_UPDATED -> AidValue.Status.TAG_NOT_UPDATED
        BBDeviceController.TerminalSettingStatus.UNKNOWN -> AidValue.Status.UNKNOWN
    }
}
