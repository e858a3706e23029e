package com.stripe.stripeterminal.internal.common.dagger

import com.stripe.stripeterminal.internal.common.appinfo.SdkApplicationInformationFactory
import com.stripe.terminal.appinfo.ApplicationInformation
import com.stripe.terminal.appinfo.ApplicationInformationProvider
import dagger.Lazy as DaggerLazy

/**
 * Default implementation of [ApplicationInformationProvider]. This implementation provides the
 * [ApplicationInformation] of the Terminal SDK, created lazily on first access.
 */
internal class DefaultApplicationInformationProvider(
    lazySdkApplicationInformationFactory: DaggerLazy<SdkApplicationInformationFactory>
) : ApplicationInformationProvider {
    /**
     * The factory is fetched from the Dagger Lazy only on first access here, so neither the
     * factory nor the application information is built until get() is first called, and both are
     * built at most once per provider.
     */
    private val sdkApplicationInformation by lazy {
        lazySdkApplicationInformationFactory.get().create()
    }

    override fun get(): ApplicationInformation = sdkApplicationInformation
}
