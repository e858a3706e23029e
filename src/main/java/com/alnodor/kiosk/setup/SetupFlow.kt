/*
 * Maps each setup answer to the next SetupStep, giving the order WIFI, optional UPDATE, ACTIVATE,
 * optional READER, CONFIRM, HOME, and turns status flags into display or gating booleans. It holds
 * no state, so calls may come in any order. All admin PIN checks go through one normalizer.
 */
package com.alnodor.kiosk.setup

/** Pure setup-state decisions kept separate from Android views. */
object SetupFlow {
    /**
     * A slug of only whitespace also counts as blank and sends setup to WIFI.
     */
    fun homeAfterSplash(masjidSlug: String): SetupStep =
        if (masjidSlug.isBlank()) SetupStep.WIFI else SetupStep.HOME

    fun afterWifi(updateRequired: Boolean): SetupStep =
        if (updateRequired) SetupStep.UPDATE else SetupStep.ACTIVATE

    fun afterUpdate(): SetupStep = SetupStep.ACTIVATE

    fun afterActivate(pairReaderNow: Boolean): SetupStep =
        if (pairReaderNow) SetupStep.READER else SetupStep.CONFIRM

    fun afterReader(): SetupStep = SetupStep.CONFIRM

    fun afterConfirm(): SetupStep = SetupStep.HOME

    /**
     * Both sides are normalized first, so " 1234 " matches "1234". An unusable stored PIN rejects
     * every entry, even an empty one.
     */
    fun pinAccepted(stored: String, entered: String): Boolean {
        val saved = usableAdminPin(stored)
        return saved.isNotEmpty() && saved == usableAdminPin(entered)
    }

    fun canSavePin(candidate: String): Boolean = usableAdminPin(candidate).isNotEmpty()

    /**
     * A pending local change always wins over the server value.
     */
    fun shouldAcceptServerPin(localChangeWaiting: Boolean, serverPin: String?): Boolean =
        !localChangeWaiting && usableAdminPin(serverPin).isNotEmpty()

    /**
     * Trims, then keeps 4 to 6 digits. For example, "12a4" and null both give "".
     */
    fun usableAdminPin(raw: String?): String =
        raw?.trim().orEmpty().takeIf { it.length in 4..6 && it.all(Char::isDigit) }.orEmpty()

    fun appIsCurrent(versionCode: Int, minimumVersionCode: Int): Boolean =
        versionCode >= minimumVersionCode

    fun canClaim(updateRequired: Boolean): Boolean = !updateRequired

    fun shouldPromptForPinCreation(pinIsSet: Boolean): Boolean = !pinIsSet

    fun shouldSkipWifi(alreadyOnline: Boolean): Boolean = alreadyOnline

    fun showCampaigns(hideCampaigns: Boolean): Boolean = !hideCampaigns

    /** True past the splash on the giving screen when there is no internet connection or the API is not healthy. */
    fun showOfflineGate(pastSplash: Boolean, onGivingScreen: Boolean, internetConnected: Boolean, apiHealthy: Boolean): Boolean =
        pastSplash && onGivingScreen && (!internetConnected || !apiHealthy)

    fun showPrayerFooter(hidePrayerBar: Boolean): Boolean = !hidePrayerBar

    /**
     * Unlike appIsCurrent, equal codes give false: 5 and 5 means current, with no update.
     */
    fun updateAvailable(installedVersionCode: Int, publishedVersionCode: Int): Boolean =
        publishedVersionCode > installedVersionCode
}
