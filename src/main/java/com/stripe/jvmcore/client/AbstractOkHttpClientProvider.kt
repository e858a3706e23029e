/*
 * Gives OkHttpClientProvider subclasses a common OkHttpClient.Builder with fixed timeouts, the
 * injected interceptors and an optional event listener factory. Subclasses extend this builder
 * before building.
 */
package com.stripe.jvmcore.client

import java.util.Optional
import java.util.concurrent.TimeUnit
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Base class responsible for constructing [OkHttpClient].
 */
abstract class AbstractOkHttpClientProvider(
    private val interceptors: Set<Interceptor>,
    private val eventListenerFactory: Optional<EventListener.Factory>
) : OkHttpClientProvider {

    protected fun clientBuilder(): OkHttpClient.Builder {
        // Each call returns a fresh builder, and 30 seconds caps connecting, reading and the whole
        // call.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .apply {
                interceptors.forEach { addInterceptor(it) }
                eventListenerFactory.ifPresent(this::eventListenerFactory)
            }
    }
}
