/*
 * Serves an OkHttpClient built from the base builder with no further settings.
 */
package com.stripe.jvmcore.client

import java.util.Optional
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Responsible for constructing an AWS-compatible [OkHttpClient] instance.
 */
class AwsOkHttpClientProvider(
    interceptors: Set<Interceptor>,
    eventListenerFactory: Optional<EventListener.Factory>
) : AbstractOkHttpClientProvider(interceptors, eventListenerFactory) {
    /**
     * The client is built on the first get() and then reused, so all callers share one client.
     */
    private val client by lazy { clientBuilder().build() }

    override fun get(): OkHttpClient = client
}
