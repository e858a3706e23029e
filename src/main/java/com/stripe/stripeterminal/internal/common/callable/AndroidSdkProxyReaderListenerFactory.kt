/*
 * Builds a ProxyReaderListener from a connection configuration, handing it the shared logger
 * factory and whichever app listeners that configuration type carries. The configuration's subtype
 * decides which listener slots get filled. The finished listener is then checked against that same
 * configuration before it is returned, so construction has to come before the check.
 */
package com.stripe.stripeterminal.internal.common.callable

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * Holds only the logger factory, so one instance can serve any number of create calls.
 */
class AndroidSdkProxyReaderListenerFactory(
    private val loggerFactory: LoggerFactory
) : ProxyReaderListenerFactory {

    @Throws(TerminalException::class)
    override fun create(configuration: ConnectionConfiguration): ProxyReaderListener {
        // The when is an expression with no else branch, so every configuration subtype must be
        // listed. USB, Bluetooth and external USB fill both the mobile and the payment interaction
        // slots. Internet, Tap to Pay and apps on devices each fill one slot, and embedded fills
        // none.
        val proxyReaderListener = when (configuration) {
            is ConnectionConfiguration.UsbConnectionConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    mobileReaderListener = configuration.usbReaderListener,
                    readerPaymentInteractionListener = configuration.readerPaymentInteractionListener
                )
            is ConnectionConfiguration.BluetoothConnectionConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    mobileReaderListener = configuration.bluetoothReaderListener,
                    readerPaymentInteractionListener = configuration.readerPaymentInteractionListener
                )
            is ConnectionConfiguration.InternetConnectionConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    internetReaderListener = configuration.internetReaderListener
                )
            is ConnectionConfiguration.TapToPayConnectionConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    tapToPayReaderListener = configuration.tapToPayReaderListener
                )
            is ConnectionConfiguration.AppsOnDevicesConnectionConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    appsOnDevicesListener = configuration.appsOnDevicesListener
                )
            is ConnectionConfiguration.ExternalUsbChannelConfiguration ->
                ProxyReaderListener(
                    loggerFactory = loggerFactory,
                    mobileReaderListener = configuration.readerListener,
                    readerPaymentInteractionListener = configuration.readerPaymentInteractionListener
                )
            is ConnectionConfiguration.EmbeddedConnectionConfiguration ->
                ProxyReaderListener(loggerFactory = loggerFactory)
        }

        // Runs on the fully built listener, so the check sees exactly the slots set above.
        proxyReaderListener.assertRequiredListener(configuration)

        return proxyReaderListener
    }
}
