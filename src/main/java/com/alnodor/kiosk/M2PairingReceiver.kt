/*
 * Filters Bluetooth pairing-request broadcasts. It pulls the device out of the intent and ignores
 * it unless its name or address matches a fixed reader pattern. For a match, it asks the live
 * MainActivity to show its system bars; when that reader's bond state leaves bonding, it asks
 * MainActivity to hide them again.
 */
package com.alnodor.kiosk

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

/**
 * Reacts to Bluetooth pairing requests from a Stripe reader (e.g. the M2)
 * by leaving immersive mode so the system pairing popup can be used.
 */
class M2PairingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bondChanged = intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED
        if (intent.action != BluetoothDevice.ACTION_PAIRING_REQUEST && !bondChanged) return

        // API 33 added a typed getParcelableExtra, so older versions fall back to the deprecated
        // untyped overload.
        val device: BluetoothDevice? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE,
                    BluetoothDevice::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            }
        if (device == null) return

        // A null name or address becomes an empty string, which fails every check below.
        val name = device.name.orEmpty()
        val address = device.address.orEmpty()
        if (!isStripeReader(name, address)) {
            Log.i("KioskTerminal", "pairing request ignored for $name")
            return
        }

        // The pairing ended (bonded, refused or cancelled): fullscreen again.
        if (bondChanged) {
            val bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING)
            if (bond != BluetoothDevice.BOND_BONDING) MainActivity.instance?.get()?.restoreImmersive()
            return
        }

        // With no live MainActivity the call below does nothing, and the broadcast is never
        // aborted or answered here.
        Log.i("KioskTerminal", "M2 pairing popup for $name — tap PAIR")
        // Leave immersive so the system pairing dialog is visible + buttons tappable.
        MainActivity.instance?.get()?.revealSystemUiForPairing()
    }

    private fun isStripeReader(name: String, address: String): Boolean {
        // The name check is case-insensitive: "stripe m2" uppercases to "STRIPE M2" and matches.
        // Otherwise only the address prefix can qualify.
        val n = name.uppercase()
        if (n.contains("STRM2") || n.contains("STRIPE") ||
            n.contains("CHIPPER") || n.contains("WISEPAD")
        ) return true
        val mac = address.uppercase()
        return mac.startsWith("C8:10:72")
    }
}
