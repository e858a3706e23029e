/*
 * Activates the reader through TtpClient and returns its TtpActivateReaderResponse. It takes the
 * session tokens and account ID from the ActivateReaderResponse, and the client type, client
 * version, device UUID and converted locale config from the adapter.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.common.TtpClient
import com.stripe.terminal.api.ActivateReaderResponse

private suspend fun TtpClient.onReaderActivated1AidlResponse1(
    response: ActivateReaderResponse,
    adapter: TtpAdapter,
    countryCode: String
): TtpActivateReaderResponse {
    return activateReader(
        stripeSessionToken = response.stripeSessionToken.orEmpty(),
        rpcSessionToken = response.sdkRpcSessionToken.orEmpty(),
        readerRpcSessionToken = response.readerRpcSessionToken.orEmpty(),
        accountId = response.accountId.orEmpty(),
        clientType = adapter.appInfo.clientType,
        clientVersion = adapter.appInfo.clientVersion,
        deviceUuid = adapter.appInfo.deviceUuid.value,
        countryCode = countryCode,
        localeConfig = adapter.localeConfigRepository.localeConfig.toTtpProto()
    )
}
