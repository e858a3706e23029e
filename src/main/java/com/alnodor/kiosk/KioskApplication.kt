/*
 * Passes the application's creation to the Stripe Terminal SDK delegate, right after the
 * platform's own onCreate.
 */
package com.alnodor.kiosk

import android.app.Application
import com.stripe.stripeterminal.TerminalApplicationDelegate

class KioskApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        TerminalApplicationDelegate.onCreate(this)
    }
}
