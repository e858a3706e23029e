/*
 * Passes the application's creation to the Stripe Terminal SDK delegate, right after the
 * platform's own onCreate, and owns the process's one KioskTerminalController.
 */
package com.alnodor.kiosk

import android.app.Application
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.data.BackendClient
import com.alnodor.kiosk.terminal.KioskTerminalController
import com.stripe.stripeterminal.TerminalApplicationDelegate

class KioskApplication : Application() {
    /** Built once: Terminal's init binds its listener to the first controller. */
    val terminal: KioskTerminalController by lazy {
        val settings = AppSettings(this)
        KioskTerminalController(this, settings, BackendClient(settings))
    }

    override fun onCreate() {
        super.onCreate()
        TerminalApplicationDelegate.onCreate(this)
    }
}
