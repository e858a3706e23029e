package com.alnodor.kiosk.setup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The PIN, offline-gate and update rules the setup and admin jobs rest on. */
class SetupRulesTest {
    @Test
    fun adminPinRules() {
        assertEquals("1234", SetupFlow.usableAdminPin(" 1234 "))
        assertEquals("", SetupFlow.usableAdminPin("12a4"))
        assertEquals("", SetupFlow.usableAdminPin("1234567"))
        assertFalse(SetupFlow.pinAccepted("", ""))
        assertTrue(SetupFlow.pinAccepted("4321", " 4321"))
        assertFalse(SetupFlow.shouldAcceptServerPin(localChangeWaiting = true, serverPin = "4321"))
    }

    @Test
    fun offlineGateOnlyOverGivingScreens() {
        assertTrue(SetupFlow.showOfflineGate(pastSplash = true, onGivingScreen = true, internetConnected = false, apiHealthy = true))
        assertTrue(SetupFlow.showOfflineGate(pastSplash = true, onGivingScreen = true, internetConnected = true, apiHealthy = false))
        assertFalse(SetupFlow.showOfflineGate(pastSplash = true, onGivingScreen = false, internetConnected = false, apiHealthy = false))
        assertFalse(SetupFlow.showOfflineGate(pastSplash = false, onGivingScreen = true, internetConnected = false, apiHealthy = false))
    }

    @Test
    fun updateUrlAndHashRules() {
        assertEquals("http://h/api/files/k.apk", AppUpdate.resolveApkUrl("http://h/api/", "/files/k.apk"))
        assertEquals("https://cdn/k.apk", AppUpdate.resolveApkUrl("http://h/api", "https://cdn/k.apk"))
        assertTrue(AppUpdate.hashMatches("abc123", "sha256:ABC123"))
        assertFalse(AppUpdate.hashMatches("abc123", "abc124"))
        // A release that names no hash leaves nothing to check the download against.
        assertFalse(AppUpdate.hashMatches("abc123", null))
        assertFalse(SetupFlow.updateAvailable(installedVersionCode = 11, publishedVersionCode = 11))
    }
}
