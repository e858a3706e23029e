/*
 * Builds a lazily created OkHttpClient whose TLS comes from a certificates factory, then adds
 * optional settings. When the TTP flag is set, it adds certificate pinning and a restricted cipher
 * suite. When a system property marks a CI-like environment, it shortens the connect timeout,
 * routes traffic through a test proxy selector and allows cleartext.
 */
package com.stripe.jvmcore.client

import com.stripe.crpcclient.TestEnvironmentProxySelector
import com.stripe.jvmcore.httpcerts.StripeCertificatePinner
import com.stripe.jvmcore.httpcerts.StripeRestrictedCipherSuite
import com.stripe.jvmcore.httptls.HandshakeCertificatesFactory
import java.util.Optional
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Responsible for constructing an [OkHttpClient] instance for regular Stripe use.
 */
class DefaultOkHttpClientProvider(
    interceptors: Set<Interceptor>,
    eventListenerFactory: Optional<EventListener.Factory>,
    private val isTtpIncluded: Boolean,
    private val certificatesFactory: HandshakeCertificatesFactory,
) : AbstractOkHttpClientProvider(interceptors, eventListenerFactory) {
    private val ttpConnectionSpecs: Set<ConnectionSpec> = if (isTtpIncluded) {
        setOf(StripeRestrictedCipherSuite.connectionSpec)
    } else {
        setOf()
    }

    private val ciConnectionSpecs: Set<ConnectionSpec> = if (isNetworkEnvironmentCiLike()) {
        setOf(StripeRestrictedCipherSuite.connectionSpec, ConnectionSpec.CLEARTEXT)
    } else {
        setOf()
    }

    private val client: OkHttpClient by lazy {
        val certificates = certificatesFactory.create()
        clientBuilder()
            .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager)
            .apply {
                if (isNetworkEnvironmentCiLike()) {
                    connectTimeout(10, TimeUnit.SECONDS)

                    proxySelector(TestEnvironmentProxySelector)
                }

                if (isTtpIncluded) {
                    certificatePinner(StripeCertificatePinner.certificatePinner)
                }

                // With TTP on and CI off, the set holds only the restricted suite. With both on,
                // the set holds two specs, because the set drops the duplicate suite. With neither
                // on, connectionSpecs is never called and OkHttp keeps its default specs.
                val allSpecs = ttpConnectionSpecs + ciConnectionSpecs
                if (allSpecs.isNotEmpty()) {
                    connectionSpecs(allSpecs.toList())
                }
            }
            .build()
    }

    override fun get(): OkHttpClient = client

    /**
     * Returns true only when the property equals exactly "true"; a missing property yields null
     * and counts as false.
     */
    private fun isNetworkEnvironmentCiLike(): Boolean {
        return getSystemProperty(
            "e2e.use_testenvironment_proxy_selector"
        ) == "true"
    }
}
