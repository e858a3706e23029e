/*
 * Supplies the ConnectionTokenManagement-qualified values: one shared single-thread executor, a
 * token fetch timeout and a function that returns the current epoch milliseconds.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.jvmcore.dagger.ConnectionTokenManagement
import dagger.Module
import dagger.Provides
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
internal object DefaultConnectionTokenManagementModule {
    @Provides
    @Singleton
    @ConnectionTokenManagement
    fun provideSingleThreadExecutorService(): ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The timeout is 60 seconds in milliseconds (60 × 1000 = 60000). It is unscoped, unlike its
     * neighbours, but the value is fixed.
     */
    @Provides
    @ConnectionTokenManagement
    fun provideConnectionTokenFetchTimeoutMs(): Long = TimeUnit.SECONDS.toMillis(60L)

    @Provides
    @Singleton
    @ConnectionTokenManagement
    fun provideEpochProvider(): () -> Long = { Instant.now().toEpochMilli() }
}
