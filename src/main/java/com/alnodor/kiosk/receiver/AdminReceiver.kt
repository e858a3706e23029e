package com.alnodor.kiosk.receiver

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

fun grantKioskLock(context: Context) {
    val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        ?: return
    if (!dpm.isDeviceOwnerApp(context.packageName)) return
    val admin = ComponentName(context, AdminReceiver::class.java)
    dpm.setLockTaskPackages(admin, arrayOf(context.packageName))
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        dpm.setLockTaskFeatures(admin, 0)
    }
}

/** Device-admin receiver named in the manifest; as device owner it lets the kiosk pin itself. */
class AdminReceiver : DeviceAdminReceiver()
