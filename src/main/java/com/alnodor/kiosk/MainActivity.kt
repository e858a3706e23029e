/*
 * Hosts the kiosk's Compose UI and feeds a KioskViewModel with device events. These are USB
 * attachments from the launch intent, new intents and a runtime receiver, plus permission,
 * location and Bluetooth state after each permission result and on every resume. The window is
 * kept screen-on and fullscreen, except after a pairing request. Then M2PairingReceiver reaches
 * this activity through the weak companion reference and reveals the bars until restoreImmersive
 * runs. Receivers are registered at the end of onCreate and unregistered in onDestroy.
 */
package com.alnodor.kiosk

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alnodor.kiosk.receiver.grantKioskLock
import com.alnodor.kiosk.terminal.KioskPermission
import com.alnodor.kiosk.terminal.PermissionRequirements
import com.alnodor.kiosk.ui.KioskNavGraph
import com.alnodor.kiosk.ui.KioskViewModel
import com.alnodor.kiosk.ui.theme.KioskTheme
import com.alnodor.kiosk.ui.theme.Background
import java.lang.ref.WeakReference

class MainActivity : ComponentActivity() {
    /**
     * Assigned in onCreate before anything there calls into it; paths that can run outside
     * onCreate still check isInitialized.
     */
    private lateinit var vm: KioskViewModel

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The callback ignores the per-permission result map and
     * re-reads every permission through publishPermissions.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            publishPermissions()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the receivers are registered, so a pairing broadcast that arrives afterwards
        // can reach this instance.
        instance = WeakReference(this)

        // Keep the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // As device owner, allow this app's lock task.
        grantKioskLock(this)

        // Must come before the USB check below, which calls into vm. The provider returns the same
        // view model across configuration changes.
        vm = ViewModelProvider(this)[KioskViewModel::class.java]

        // If the activity was started by a USB attach, notify the
        // view model as early as possible.
        if (intent?.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
            Log.i("KioskTerminal", "launched from USB attach")
            // A USB-launched start also reaches onUsbAttached again from onResume, so one
            // attachment produces at least two calls.
            vm.onUsbAttached()
        }

        setContent {
            KioskTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Background) {
                    KioskNavGraph(vm)
                }
            }
        }

        // Immersive once the window is laid out the first time (drop bars on arrival).
        window.decorView.post { hideSystemUI() }

        // The permission result arrives later through permissionLauncher, after the receivers
        // below are already registered.
        requestMissingPermissions()
        registerUsbReceiver()
        registerPairingReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Never re-enter immersive mid-pair.
        if (!pairingInProgress) hideSystemUI()
        // Pin the kiosk once the device owner has permitted it (grantKioskLock).
        if (getSystemService(DevicePolicyManager::class.java)?.isLockTaskPermitted(packageName) == true) startLockTask()
        // Republished on every resume, so permission, location or Bluetooth changes made in system
        // settings while away reach vm.
        publishPermissions()
        if (::vm.isInitialized) vm.refreshConnection()

        // Re-handle a USB attach intent that started or was delivered
        // to this activity.
        // After onNewIntent this reads the replacement intent. The intent is never cleared, so
        // every later resume repeats the onUsbAttached call.
        if (intent?.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) vm.onUsbAttached()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes the onResume that follows see this intent instead of the launch intent.
        setIntent(intent)
        if (intent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) vm.onUsbAttached()
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onCreate failed early. runCatching swallows that.
        runCatching { unregisterReceiver(usbReceiver) }
        runCatching { unregisterReceiver(pairingReceiver) }
        // Cleared only while it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (instance?.get() === this) instance = null
        super.onDestroy()
    }

    /** Hide status + nav bars when the window regains focus (e.g. after an
     * overlaying system dialog, or reopening from the recents screen), so
     * the kiosk UI is always fullscreen. */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus leaves while a system dialog covers the window and returns when it closes. During
        // pairing the bars are left visible.
        if (hasFocus && !pairingInProgress) hideSystemUI()
    }

    /** Set while the system "PAIR" dialog is up, so immersive mode is not
     * re-applied and the user can tap it. */
    private var pairingInProgress = false

    fun revealSystemUiForPairing() {
        // Set before the bars are shown, so the focus-change and onResume paths skip hideSystemUI.
        // Only restoreImmersive clears it.
        pairingInProgress = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(
                android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars(),
            )
        } else {
            // Writing 0 clears every pre-R flag that hideSystemUI set, bringing both bars back.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 0
        }
        Log.i("KioskTerminal", "exited immersive so the PAIR dialog can show")
    }

    /** Re-apply fullscreen after an overlaying system dialog (e.g. the M2
     * Bluetooth pairing popup) is dismissed, so the kiosk UI isn't left
     * with status/nav bars showing. */
    fun restoreImmersive() {
        pairingInProgress = false
        hideSystemUI()
    }

    // MARK: USB attach

    private val usbReceiver = object : BroadcastReceiver() {
        // Covers attachments while the activity is running. Attachments that launch or re-deliver
        // to it arrive as intents instead.
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent?.action != UsbManager.ACTION_USB_DEVICE_ATTACHED) return
            Log.i("KioskTerminal", "USB device attached")
            if (::vm.isInitialized) vm.onUsbAttached()
        }
    }

    private val pairingReceiver = M2PairingReceiver()

    private fun registerPairingReceiver() {
        val f = IntentFilter(android.bluetooth.BluetoothDevice.ACTION_PAIRING_REQUEST).apply {
            // The bond state leaving BONDING ends the pairing (see M2PairingReceiver).
            addAction(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            // SYSTEM_HIGH_PRIORITY puts this filter at the top of the priority range, which orders
            // delivery among receivers of an ordered broadcast.
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Exported because the pairing request is sent by the system's Bluetooth stack, not by
            // this app.
            registerReceiver(pairingReceiver, f, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            registerReceiver(pairingReceiver, f)
        }
    }

    private fun registerUsbReceiver() {
        val f = IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        // RECEIVER_EXPORTED is required: the USB attach intent is sent
        // by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(usbReceiver, f, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            registerReceiver(usbReceiver, f)
        }
    }

    // MARK: Permissions

    private fun requestMissingPermissions() {
        // Only ungranted permissions are requested. If none are missing, the launcher never fires,
        // so state is published directly.
        val needed = runtimePermissions().filter { !granted(it) }
        if (needed.isNotEmpty()) {
            permissionLauncher.launch(needed.toTypedArray())
        } else {
            publishPermissions()
        }
    }

    private fun publishPermissions() {
        // Returns silently until vm exists.
        if (!::vm.isInitialized) return
        val sdk = Build.VERSION.SDK_INT
        val held = mutableSetOf<KioskPermission>()
        if (granted(Manifest.permission.ACCESS_FINE_LOCATION)) held += KioskPermission.FINE_LOCATION
        // Android 12 split Bluetooth access into SCAN and CONNECT; older versions map onto the
        // single legacy BLUETOOTH permission.
        if (sdk >= Build.VERSION_CODES.S) {
            if (granted(Manifest.permission.BLUETOOTH_SCAN)) held += KioskPermission.BLUETOOTH_SCAN
            if (granted(Manifest.permission.BLUETOOTH_CONNECT)) held += KioskPermission.BLUETOOTH_CONNECT
        } else {
            if (granted(Manifest.permission.BLUETOOTH)) held += KioskPermission.BLUETOOTH_LEGACY
        }

        // PermissionRequirements works out which required permissions the held set lacks for this
        // SDK level. allGranted is true only when that list is empty.
        val denied = PermissionRequirements.missing(
            granted = held, sdkInt = sdk, needBluetoothFallback = true,
        )
        // Location and Bluetooth on/off states travel alongside, because a granted permission does
        // not mean the service is switched on.
        vm.onPermissionsResolved(
            ready = denied.isEmpty(),
            locationEnabled = isLocationEnabled(),
            bluetoothEnabled = isBluetoothEnabled(),
        )
    }

    private fun runtimePermissions(): List<String> {
        val list = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list += Manifest.permission.BLUETOOTH_SCAN
            list += Manifest.permission.BLUETOOTH_CONNECT
        } else {
            list += Manifest.permission.BLUETOOTH
            list += Manifest.permission.BLUETOOTH_ADMIN
        }
        return list
    }

    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    @Suppress("DEPRECATION")
    private fun isLocationEnabled(): Boolean {
        val lm = getSystemService(LocationManager::class.java)
        // True if either source reports location on. The legacy LOCATION_MODE setting counts as
        // off when unset, because OFF is the default passed here.
        return lm?.isLocationEnabled == true || (Settings.Secure.getInt(
            contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF,
        ) != Settings.Secure.LOCATION_MODE_OFF)
    }

    private fun isBluetoothEnabled(): Boolean {
        val bm = getSystemService(BluetoothManager::class.java)
        // False both when the radio is off and when the device has no Bluetooth manager or
        // adapter.
        return bm?.adapter?.isEnabled == true
    }

    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A swipe shows the bars briefly, after which the system hides them again without any
            // app code.
            window.insetsController?.apply {
                hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
                systemBarsBehavior =
                    android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // IMMERSIVE_STICKY gives the same swipe-to-peek behaviour before R. The LAYOUT flags
            // lay content out as if the bars were absent, so it does not shift when they appear.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
            )
        }
    }

    companion object {
        /** Live activity reference, used by [M2PairingReceiver] to reach
         * the running activity. */
        @Volatile
        var instance: java.lang.ref.WeakReference<MainActivity>? = null
    }
}
