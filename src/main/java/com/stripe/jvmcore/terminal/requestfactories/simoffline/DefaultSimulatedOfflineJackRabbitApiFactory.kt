/*
 * Turns the SDK's simulated offline mode into the protobuf request that sets it; the public method
 * wraps the result of a one-to-one constant mapping in a SetSimulatedOfflineModeRequest as its
 * reader_offline_mode.
 */
package com.stripe.jvmcore.terminal.requestfactories.simoffline

import com.stripe.proto.api.sdk.SetSimulatedOfflineModeRequest
import com.stripe.stripeterminal.external.models.SimulatedOfflineMode

class DefaultSimulatedOfflineJackRabbitApiFactory : SimulatedOfflineJackRabbitApiFactory {
  override fun setSimulatedOfflineMode(
    readerOfflineMode: SimulatedOfflineMode
  ): SetSimulatedOfflineModeRequest =
    SetSimulatedOfflineModeRequest(reader_offline_mode = toProto(readerOfflineMode))

  private fun toProto(offlineMode: SimulatedOfflineMode): SetSimulatedOfflineModeRequest.SimulatedOfflineMode {
    // The when has no else branch, so it must cover every SimulatedOfflineMode value; a new
    // constant there stops this from compiling until it is mapped here.
    return when (offlineMode) {
      SimulatedOfflineMode.DISABLED -> SetSimulatedOfflineModeRequest.SimulatedOfflineMode.SIMULATED_OFFLINE_MODE_DISABLED
      SimulatedOfflineMode.OFFLINE_IMMEDIATE -> SetSimulatedOfflineModeRequest.SimulatedOfflineMode.SIMULATED_OFFLINE_MODE_IMMEDIATE
      // Each SDK constant maps to the proto constant with the matching suffix; for example,
      // OFFLINE_TIMEOUT becomes SIMULATED_OFFLINE_MODE_TIMEOUT.
      SimulatedOfflineMode.OFFLINE_TIMEOUT -> SetSimulatedOfflineModeRequest.SimulatedOfflineMode.SIMULATED_OFFLINE_MODE_TIMEOUT
      SimulatedOfflineMode.OFFLINE_INTERMITTENT -> SetSimulatedOfflineModeRequest.SimulatedOfflineMode.SIMULATED_OFFLINE_MODE_INTERMITTENT
    }
  }
}
