package com.alnodor.kiosk

import android.app.admin.DevicePolicyManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.alnodor.kiosk.receiver.AdminReceiver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The device-owner lock and the pairing broadcasts, as MainActivity joins them. */
class PlatformJoinsTest : KioskRun() {
    private val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<KioskApplication>()

    @Test
    fun deviceOwnerStartEntersLockTask() {
        val admin = ComponentName(app, AdminReceiver::class.java)
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setDeviceOwner(admin)
        launch()
        val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
        assertArrayEquals(arrayOf(app.packageName), dpm.getLockTaskPackages(admin))
        assertTrue(shadowOf(MainActivity.instance!!.get()!!).isLockTask)
    }

    @Test
    fun readerPairingRevealsSystemBarsUntilItsBondStateChanges() {
        launch()
        val reader = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("C8:10:72:00:00:01")
        val activity = MainActivity.instance!!.get()!!
        val pairing = MainActivity::class.java.getDeclaredField("pairingInProgress").apply { isAccessible = true }
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, reader))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pairing.getBoolean(activity))
        app.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, reader)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pairing.getBoolean(activity))
    }
}
