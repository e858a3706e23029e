/*
 * Builds the set of trusted root certificates from the PEM text in each StripeTlsCertificates
 * entry. Each entry is read as UTF-8 bytes and parsed by the JDK X.509 CertificateFactory into one
 * X509Certificate, and the results are gathered into a set inside RootCertificates. The parsing
 * runs again on every create call.
 */
package com.stripe.jvmcore.httptls

import com.stripe.jvmcore.httpcerts.StripeTlsCertificates
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class StripeTlsRootCertificatesFactory : RootCertificatesFactory {

    override fun create(): RootCertificates {
        return RootCertificates(
            value =
                StripeTlsCertificates.entries.map {
                    it.certificatePem
                        .byteInputStream() // converts to byte array input stream using UTF-8
                        .decodeCertificatePem()
                }
                    .toSet(),
        )
    }

    private fun InputStream.decodeCertificatePem(): X509Certificate {
        return use {
            val factory = CertificateFactory.getInstance(CERTIFICATE_INSTANCE)
            // single() throws if a PEM entry holds no certificate or more than one, so each entry
            // must encode exactly one certificate.
            factory.generateCertificates(it).single() as X509Certificate
        }
    }

    private companion object {
        const val CERTIFICATE_INSTANCE = "X.509"
    }
}
