/*
 * Dagger module that builds one shared feature flag repository and exposes it under several types.
 * The repository gets its debug-only flags list from this same module, and the nested Bindings
 * module maps the provider and writer interfaces onto that one instance. The flags are read from
 * the repository each time an unscoped value is requested.
 */
package com.stripe.jvmcore.featureflag.dagger

import com.stripe.jvmcore.dagger.Debug
import com.stripe.jvmcore.factoryimage.FactoryImageHelper
import com.stripe.jvmcore.featureflag.DebugOnlyFeatureFlags
import com.stripe.jvmcore.featureflag.DefaultFeatureFlagsRepository
import com.stripe.jvmcore.featureflag.FeatureFlagsRepository
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsWriter
import com.stripe.jvmcore.storage.SharedPrefs
import com.stripe.proto.model.config.ReaderFeatureFlags

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [FeatureFlagModule.Bindings::class])
class FeatureFlagModule {

    @Provides
    @Singleton
    fun provideFeatureFlagsRepository(
        sharedPrefs: SharedPrefs,
        factoryImageHelper: FactoryImageHelper,
        debugOnlyFeatureFlags: List<@JvmSuppressWildcards DebugOnlyFeatureFlags>
    ): FeatureFlagsRepository = DefaultFeatureFlagsRepository(
        sharedPrefs = sharedPrefs,
        factoryImageHelper = factoryImageHelper,
        debugOnlyFeatureFlags = debugOnlyFeatureFlags
    )

    @Provides
    @Singleton
    fun provideDebugOnlyFeatureFlags(
        @Debug isDebugBuild: Boolean
    ): List<DebugOnlyFeatureFlags> {
        return if (isDebugBuild) emptyList() else DebugOnlyFeatureFlags.all
    }

    @ShouldUploadBbposDebugLog
    @Provides
    fun provideShouldUploadBbposDebugLogFeatureFlag(
        featureFlagsRepository: FeatureFlagsRepository
    ): Boolean {
        // This provider is unscoped, so the flag is read from the repository again each time this
        // Boolean is injected rather than fixed at first use.
        return featureFlagsRepository.getFeatureFlags().enable_send_bbpos_debug_logs_to_splunk
    }

    @Provides
    fun providesReaderFeatureFlags(
        featureFlagsRepository: FeatureFlagsRepository
    ): ReaderFeatureFlags = featureFlagsRepository.getFeatureFlags()

    @Module
    abstract class Bindings {
        @Binds
        abstract fun bindReaderFeatureFlagsProvider(
            featureFlagsRepository: FeatureFlagsRepository
        ): ReaderFeatureFlagsProvider

        @Binds
        abstract fun bindReaderFeatureFlagsWriter(
            featureFlagsRepository: FeatureFlagsRepository
        ): ReaderFeatureFlagsWriter
    }
}
