package com.stripe.offlinemode.simoffline

import com.stripe.stripeterminal.external.models.SimulatedOfflineMode
import com.stripe.stripeterminal.external.models.SimulatedOfflineModeConfiguration
import kotlin.random.Random

/**
 * Reads the configuration through the provider on every access, so a mode change takes effect on
 * the next call without rebuilding the helper.
 */
internal class SimulatedOfflineModeHelper(
    private val configurationProvider: () -> SimulatedOfflineModeConfiguration,
    private val random: Random = Random.Default,
) {
    val sdkOfflineMode
        get() = configurationProvider().sdkOfflineMode

    val isSdkOfflineSimulated: Boolean
        get() = sdkOfflineMode != SimulatedOfflineMode.DISABLED

    /**
     * Decides if a network request should be failed artificially.
     *
     * The decision to fail is based on the current simulated offline mode. In
     * [SimulatedOfflineMode.OFFLINE_INTERMITTENT] mode each request fails at random.
     *
     * @return `true` if the request should be failed, `false` otherwise.
     */
    fun shouldRequestFail(): Boolean {
        return when (sdkOfflineMode) {
            SimulatedOfflineMode.DISABLED -> false
            SimulatedOfflineMode.OFFLINE_IMMEDIATE,
            SimulatedOfflineMode.OFFLINE_TIMEOUT -> true
            // Each call draws independently, so consecutive requests can fail or succeed in any
            // order; inject a seeded Random to make tests repeatable.
            SimulatedOfflineMode.OFFLINE_INTERMITTENT -> random.nextBoolean()
        }
    }
}
