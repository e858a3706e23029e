/*
 * Renders the kiosk's Wi-Fi setup screens in Compose and joins a chosen network. OfflineWifiGate
 * covers the screen and shows one of two things: WifiStep with its Continue button hidden, or a
 * server-unreachable message with a retry action. WifiStep keeps the scanned list, the selection,
 * the typed password and a status message in remembered state. It asks for fine location
 * permission before the first read, and every list refresh passes readWifi's results through
 * visibleNetworks. Joining hands the SSID and password to joinWifi, which stores them, registers a
 * suggestion, requests the network and reports back through a callback that sets WifiStep's status
 * message.
 */
package com.alnodor.kiosk.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.alnodor.kiosk.data.AppSettings
import com.alnodor.kiosk.setup.WifiChoice
import com.alnodor.kiosk.setup.visibleNetworks
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.NunitoFamily
import com.alnodor.kiosk.wifi.addPersistentWifiSuggestion

/**
 * Full-screen gate shown while [visible] is true. Offers Wi-Fi setup, or a retry prompt when
 * [serverDown] is set.
 */
@Composable
fun OfflineWifiGate(
    visible: Boolean,
    serverDown: Boolean = false,
    onRetry: () -> Unit = {},
) {
    // Returning early emits nothing, so a hidden gate adds no layout at all.
    if (!visible) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In Wi-Fi mode WifiStep gets connected = false and showContinue = false, so neither
            // the Continue button nor its waiting text is drawn here.
            if (!serverDown) {
                Text(
                    "Connect to Wi-Fi",
                    color = BrandNavy,
                    fontSize = 28.sp,
                    fontFamily = NunitoFamily,
                )
                Spacer(Modifier.height(16.dp))
                WifiStep(connected = false, onContinue = {}, showContinue = false)
            } else {
                Text(
                    "Server unreachable",
                    color = BrandNavy,
                    fontSize = 28.sp,
                    fontFamily = NunitoFamily,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    "Wi-Fi is connected. The kiosk server is not responding.\nHold this message to retry.",
                    color = BrandBlue,
                    fontSize = 16.sp,
                    fontFamily = NunitoFamily,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(24.dp))
                // Because clickable comes after padding, only the area inside the 24/12 dp padding
                // reacts to taps, while the grey rounded background covers the padded area too.
                Text(
                    "Tap to check again",
                    modifier = Modifier
                        .background(Color(0xFFF0F4F8), RoundedCornerShape(12.dp))
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                        .clickable(onClick = onRetry),
                    color = BrandNavy,
                    fontSize = 14.sp,
                    fontFamily = NunitoFamily,
                )
            }
        }
    }
}

/**
 * Lists up to six scanned networks and lets the user pick one. It asks for a password only when
 * the pick is secured, then offers Join, an optional Continue enabled by connected, and a rescan.
 * wide switches between full-width rounded rows aligned to the start and compact centred text
 * rows.
 */
@Composable
fun WifiStep(
    connected: Boolean,
    onContinue: () -> Unit,
    showContinue: Boolean = true,
    wide: Boolean = false,
) {
    val context = LocalContext.current
    // Held in remember, this state survives recomposition but starts empty again whenever WifiStep
    // re-enters the composition.
    var networks by remember { mutableStateOf<List<WifiChoice>>(emptyList()) }
    var selected by remember { mutableStateOf<WifiChoice?>(null) }
    var password by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }

    // The callback reads networks whatever the grant result, so the list is refreshed as soon as
    // the permission dialog closes.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        networks = visibleNetworks(readWifi(context))
    }

    // Keyed on Unit, this runs once per entry into the composition. With permission already
    // granted it reads at once; otherwise it launches the request and the launcher callback does
    // the first read.
    LaunchedEffect(Unit) {
        val canScan = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!canScan) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            networks = visibleNetworks(readWifi(context))
        }
    }

    Column(
        modifier = if (wide) Modifier.fillMaxWidth() else Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (wide) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        Text(
            "Choose the masjid network.",
            color = BrandNavy,
            fontSize = 18.sp,
            fontFamily = NunitoFamily,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))

        if (networks.isEmpty()) {
            Text("No networks found yet.", color = BrandBlue, fontSize = 16.sp, fontFamily = NunitoFamily)
        }
        // Only the first six entries from visibleNetworks are drawn. A secured SSID such as "Hall"
        // is labelled "Hall  ·  password", while an open one shows the bare SSID.
        networks.take(6).forEach { wifi ->
            val label = wifi.ssid + if (wifi.secured) "  ·  password" else ""
            // Highlighting compares by ssid, so entries that share an SSID all highlight together.
            Text(
                label,
                modifier = (if (wide) Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        if (selected?.ssid == wifi.ssid) Color(0xFFE3F2FD) else Color(0xFFF3F7FB)
                    )
                    .padding(horizontal = 16.dp, vertical = 14.dp) else Modifier.padding(vertical = 6.dp))
                    .clickable {
                        // Picking a row clears the typed password and any old status message, so a
                        // password typed for one network is not carried over to another.
                        selected = wifi
                        password = ""
                        message = null
                    },
                color = if (selected?.ssid == wifi.ssid) BrandBlue else BrandNavy,
                fontSize = 18.sp,
                fontFamily = NunitoFamily,
            )
        }

        // The Join button exists only once a network is selected. For an open network the password
        // field is skipped and joinWifi receives the empty password.
        selected?.let { wifi ->
            if (wifi.secured) {
                Spacer(Modifier.height(8.dp))
                SetupTextField(
                    value = password,
                    onValueChange = { password = it },
                    placeholder = "Wi-Fi password",
                    wide = wide,
                )
            }
            Spacer(Modifier.height(8.dp))
            SetupButton("Join ${wifi.ssid}") {
                // joinWifi reports through this lambda, which writes message; the block below then
                // shows that text.
                joinWifi(context, wifi.ssid, password) { message = it }
            }
        }

        message?.let {
            Spacer(Modifier.height(8.dp))
            Text(it, color = BrandNavy, fontSize = 15.sp, fontFamily = NunitoFamily, textAlign = TextAlign.Center)
        }

        if (showContinue) {
            Spacer(Modifier.height(16.dp))
            // Continue stays disabled until the caller passes connected = true.
            SetupButton("Continue", enabled = connected, onClick = onContinue)
            if (!connected) {
                Spacer(Modifier.height(8.dp))
                Text(
                    "Waiting for the Smart Masjid service.",
                    color = BrandBlue,
                    fontSize = 16.sp,
                    fontFamily = NunitoFamily,
                )
            }
        }
        // A rescan repeats the read directly, without checking the location permission again.
        TextButton(onClick = { networks = visibleNetworks(readWifi(context)) }) {
            Text("Scan again", color = BrandBlue, fontFamily = NunitoFamily)
        }
    }
}

@Composable
fun ActivationScanButton(
    onActivate: (String) -> Unit,
) {
    // Intentionally a no-op.
}

/**
 * startScan is wrapped in runCatching so that an exception from it does not stop the read. The
 * returned list is whatever scanResults holds at that moment, because the scan itself completes
 * asynchronously. A missing WifiManager yields an empty list.
 */
private fun readWifi(context: Context): List<WifiChoice> {
    val wifi = context.applicationContext.getSystemService(WifiManager::class.java) ?: return emptyList()
    runCatching { wifi.startScan() }
    return wifi.scanResults.orEmpty().map {
        // secured is a substring test on the capabilities string: "[WPA2-PSK-CCMP][ESS]" contains
        // "WPA" and counts as secured, while "[ESS]" contains none of the three and counts as
        // open. A null SSID becomes an empty string.
        val caps = it.capabilities.orEmpty()
        WifiChoice(
            ssid = it.SSID.orEmpty(),
            secured = caps.contains("WEP") || caps.contains("WPA") || caps.contains("EAP"),
            level = it.level,
        )
    }
}

/**
 * On-device provisioning for Android 10+: saves the chosen SSID and password, registers a
 * persistent suggestion for it and requests a connection to it. Older Android can't do it
 * in-app — the onDone hint says so.
 */
private fun joinWifi(
    context: Context,
    ssid: String,
    password: String,
    onDone: (String) -> Unit,
) {
    // WifiNetworkSpecifier needs API 29 (Q), so on older versions the method reports this and
    // returns before saving anything.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        onDone("Join Wi-Fi from this screen needs Android 10.")
        return
    }

    // Remember the chosen network and password.
    val settings = AppSettings(context)
    settings.savedWifiSsid = ssid
    settings.savedWifiPassword = password

    // Register a persistent suggestion for this network.
    addPersistentWifiSuggestion(context, ssid, password)

    // The passphrase is set only for a non-blank password, so a blank password yields a specifier
    // that carries the SSID alone.
    val specifier = WifiNetworkSpecifier.Builder()
        .setSsid(ssid)
        .apply { if (password.isNotBlank()) setWpa2Passphrase(password) }
        .build()
    // The request asks for a Wi-Fi transport matching the specifier, so the system looks only for
    // that SSID.
    val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .setNetworkSpecifier(specifier)
        .build()
    // Without a ConnectivityManager the method returns without calling onDone, after the settings
    // and the suggestion have already been stored.
    val cm = context.getSystemService(ConnectivityManager::class.java) ?: return
    // The result arrives later on the callback rather than from this call, so onDone runs at some
    // point after joinWifi has returned.
    cm.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Route all of the process's traffic over this network.
            cm.bindProcessToNetwork(network)
            // This message reports success only after the process has been bound to the new
            // network.
            onDone("Connected to $ssid. Network saved — tablet will reconnect after reboots.")
        }
        // The system calls this when it cannot satisfy the request, and the user is then pointed
        // to rescanning or rechecking the password.
        override fun onUnavailable() {
            onDone("Could not connect immediately. Tap \"Scan again\" or check the password.")
        }
    })
}
