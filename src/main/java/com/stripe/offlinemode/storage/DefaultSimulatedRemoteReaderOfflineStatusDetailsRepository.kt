/*
 * Passes simulated offline request stats to a listener. startListening launches a coroutine that
 * pairs each stats value with the latest network status and saves the pair. stopListening cancels
 * that coroutine and clears the listener.
 */
package com.stripe.offlinemode.storage

import com.stripe.jvmcore.dagger.Offline
import com.stripe.offlinemode.OfflineStatusDetailsListener
import com.stripe.proto.api.sdk.OfflineStats
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.internal.common.extensions.toProtoNetworkStatus
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DefaultSimulatedRemoteReaderOfflineStatusDetailsRepository(
    val scope: CoroutineScope,
    @Offline private val offlineRepository: OfflineRepository,
    @Offline private val networkStatusFlowProvider: Provider<Flow<NetworkStatus>>,
    private val remoteOfflineStatusDetailsListener: OfflineStatusDetailsListener
) : SimulatedRemoteReaderOfflineStatusDetailsRepository {
    var job: Job? = null

    override fun startListening() {
        job = scope.launch {
            // combine emits only after both flows have produced a value, then again whenever
            // either changes. The destructured triple is passed to OfflineStats in a different
            // order: secondCount, countsByKey, firstCount.
            offlineRepository.simulatedSposOfflineRequestStatsFlow
                .combine(networkStatusFlowProvider.get()) { (firstCount, secondCount, countsByKey), networkStatus ->
                    OfflineStats(secondCount, countsByKey, firstCount) to networkStatus.toProtoNetworkStatus()
                }.collect { (offlineStats, networkStatus) ->
                    remoteOfflineStatusDetailsListener.saveStats(offlineStats, networkStatus)
                }
        }
    }

    override fun stopListening() {
        job?.cancel()
        // Clearing runs even when job is null, which happens if startListening was never called.
        remoteOfflineStatusDetailsListener.clear()
    }
}
