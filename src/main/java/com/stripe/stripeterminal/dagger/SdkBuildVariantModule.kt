package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.dagger.BbposDefaultDeviceControllerModule
import com.stripe.jvmcore.environment.dagger.ProdEnvironmentModule
import dagger.Module
import com.stripe.stripeterminal.internal.common.dagger.BbposProxyDiscoveryModule

/**
 * The SdkBuildVariantModule should be used for dependencies that depend on the build variant of an SDK.
 */
@Module(
    includes = [
        BbposDefaultDeviceControllerModule::class,
        BbposProxyDiscoveryModule::class,
        ProdEnvironmentModule::class,
    ]
)
/**
 * Groups the default BBPOS device controller, proxy discovery and production environment modules
 * for this variant.
 */
internal class SdkBuildVariantModule
