/*
 * Supplies a user agent built from the application information's client type, client version and
 * device id.
 */
package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.jvmcore.environment.UserAgentProvider
import com.stripe.proto.model.rest.UserAgent
import com.stripe.terminal.appinfo.ApplicationInformation
import com.stripe.terminal.appinfo.ApplicationInformationProvider

/**
 * Implementation for [UserAgentProvider].
 */
internal class DefaultUserAgentProvider(
    applicationInformationProvider: ApplicationInformationProvider,
) : UserAgentProvider {
    private val appInfo: ApplicationInformation by applicationInformationProvider

    /**
     * Built on the first get() and reused afterwards, so later changes to the application
     * information are not reflected.
     */
    private val userAgent by lazy {
        UserAgent(
            appInfo.clientType,
            appInfo.clientVersion,
            appInfo.deviceUuid.value
        )
    }

    override fun get(): UserAgent = userAgent
}
