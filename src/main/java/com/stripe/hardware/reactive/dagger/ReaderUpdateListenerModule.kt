/*
 * Supplies one ReactiveReaderUpdateListener tied to the app coroutine scope, and exposes that same
 * object wherever a ReaderUpdateListener is requested.
 */
package com.stripe.hardware.reactive.dagger

import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener
import com.stripe.core.hardware.updates.ReaderUpdateListener
import com.stripe.jvmcore.dagger.AppScope
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module(includes = [ReaderUpdateListenerModule.Bindings::class])
object ReaderUpdateListenerModule {
    @Singleton
    @Provides
    fun provideReactiveReaderUpdateListener(
        @AppScope coroutineScope: CoroutineScope,
    ): ReactiveReaderUpdateListener =
        ReactiveReaderUpdateListener(coroutineScope)

    @Module
    interface Bindings {
        // The concrete listener is a singleton, so ReaderUpdateListener and
        // ReactiveReaderUpdateListener injections resolve to the same instance.
        @Binds
        fun bindReaderUpdateListener(listener: ReactiveReaderUpdateListener): ReaderUpdateListener
    }
}
