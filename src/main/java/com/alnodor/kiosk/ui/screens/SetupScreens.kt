package com.alnodor.kiosk.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnodor.kiosk.data.models.Cause
import com.alnodor.kiosk.setup.AboutColumns
import com.alnodor.kiosk.setup.SetupStep
import com.alnodor.kiosk.terminal.ConnectionPhase
import com.alnodor.kiosk.terminal.KioskReaderSnapshot
import com.alnodor.kiosk.ui.theme.BrandBlue
import com.alnodor.kiosk.ui.theme.BrandNavy
import com.alnodor.kiosk.ui.theme.NunitoFamily

/** What the setup wizard and the settings screen hand back to the view model. */
class SetupActions(
    val onWifiContinue: () -> Unit = {},
    val onUpdateContinue: () -> Unit = {},
    val onInstallUpdate: () -> Unit = {},
    val onActivate: (String) -> Unit = {},
    val onReaderRetry: () -> Unit = {},
    val onReaderContinue: () -> Unit = {},
    val onCreatePin: (String) -> Unit = {},
    val onFinish: () -> Unit = {},
)

/**
 * First-run wizard, one page per [step]: Wi-Fi, app update, activation code, reader pairing and
 * the admin PIN (CONFIRM). Errors come from the view model in [error]; [billingUrl] is set when
 * activation was refused for billing.
 */
@Composable
fun SetupScreen(
    step: SetupStep,
    apiHealthy: Boolean,
    updateBlocked: Boolean,
    updateBusy: Boolean,
    updateMessage: String?,
    error: String?,
    billingUrl: String?,
    pinMessage: String?,
    reader: KioskReaderSnapshot,
    actions: SetupActions,
) {
    Column(
        Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SetupTitle(
            when (step) {
                SetupStep.WIFI -> "Connect to Wi-Fi"
                SetupStep.UPDATE -> "App update"
                SetupStep.ACTIVATE -> "Activate this kiosk"
                SetupStep.READER -> "Pair the card reader"
                SetupStep.CONFIRM, SetupStep.HOME -> "Create the admin PIN"
            },
        )
        Spacer(Modifier.height(16.dp))
        when (step) {
            SetupStep.WIFI -> WifiStep(connected = apiHealthy, onContinue = actions.onWifiContinue)
            SetupStep.UPDATE -> {
                SetupNote(updateMessage ?: if (updateBlocked) "Install the latest kiosk app before this tablet can be claimed." else "The kiosk app is up to date.")
                Spacer(Modifier.height(16.dp))
                if (updateBlocked) SetupButton("Install update", enabled = !updateBusy, onClick = actions.onInstallUpdate)
                else SetupButton("Continue", onClick = actions.onUpdateContinue)
            }
            SetupStep.ACTIVATE -> {
                var code by rememberSaveable { mutableStateOf("") }
                SetupNote("Enter the activation code from your masjid's dashboard.")
                Spacer(Modifier.height(12.dp))
                SetupTextField(value = code, onValueChange = { code = it }, placeholder = "Activation code")
                Spacer(Modifier.height(12.dp))
                SetupButton("Activate", enabled = code.isNotBlank()) { actions.onActivate(code.trim()) }
                SetupError(error)
                if (!billingUrl.isNullOrBlank()) {
                    val uri = LocalUriHandler.current
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Open billing: $billingUrl",
                        modifier = Modifier.clickable { runCatching { uri.openUri(billingUrl) } },
                        color = BrandBlue, fontSize = 16.sp, fontFamily = NunitoFamily,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
            SetupStep.READER -> {
                SetupNote(reader.lastError?.takeIf { it.isNotBlank() } ?: reader.statusMessage)
                Spacer(Modifier.height(16.dp))
                SetupButton("Continue", enabled = reader.phase == ConnectionPhase.CONNECTED, onClick = actions.onReaderContinue)
                TextButton(onClick = actions.onReaderRetry) { Text("Search again", color = BrandBlue, fontFamily = NunitoFamily) }
                TextButton(onClick = actions.onReaderContinue) { Text("Skip for now", color = BrandBlue, fontFamily = NunitoFamily) }
            }
            SetupStep.CONFIRM, SetupStep.HOME -> {
                var pin by rememberSaveable { mutableStateOf("") }
                SetupNote("Admins enter this 4 to 6 digit PIN to open Settings.")
                Spacer(Modifier.height(12.dp))
                SetupTextField(value = pin, onValueChange = { pin = it }, placeholder = "Admin PIN")
                Spacer(Modifier.height(12.dp))
                SetupButton("Save PIN", enabled = pin.isNotBlank()) { actions.onCreatePin(pin) }
                SetupError(pinMessage)
                TextButton(onClick = actions.onFinish) { Text("Finish", color = BrandBlue, fontFamily = NunitoFamily) }
            }
        }
    }
}

/** Admin settings, one tab per [SettingsTab]. */
@Composable
fun SettingsScreen(
    about: AboutColumns,
    error: String?,
    apiHealthy: Boolean,
    hidePrayerBar: Boolean,
    hideCampaigns: Boolean,
    hideQuickGive: Boolean,
    updateBusy: Boolean,
    updateMessage: String?,
    causes: List<Cause>,
    pinMessage: String?,
    onHidePrayerBar: (Boolean) -> Unit,
    onHideCampaigns: (Boolean) -> Unit,
    onHideQuickGive: (Boolean) -> Unit,
    onCheckUpdate: () -> Unit,
    onInstallUpdate: () -> Unit,
    onFactoryReset: () -> Unit,
    onAddCause: (String) -> Unit,
    onDeactivateCause: (String) -> Unit,
    onMoveCause: (String, Int) -> Unit,
    onSaveContact: (email: String, phone: String, street: String, city: String, stateName: String, zip: String, country: String) -> Unit,
    onChangePin: (String) -> Unit,
    onClose: () -> Unit,
) {
    var tab by rememberSaveable { mutableStateOf(SettingsTab.DISPLAY) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            SetupTitle("Settings", Modifier.weight(1f))
            SetupButton("Close", onClick = onClose)
        }
        TabRow(selectedTabIndex = tab.ordinal, containerColor = Color.White, contentColor = BrandNavy) {
            SettingsTab.entries.forEach {
                Tab(selected = tab == it, onClick = { tab = it }, text = { Text(it.label, fontFamily = NunitoFamily) })
            }
        }
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(24.dp)) {
            SetupError(error)
            when (tab) {
                SettingsTab.DISPLAY -> {
                    about.apiUnreachableNote?.let { SetupNote(it, TextAlign.Start) }
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        listOf(about.activation, about.device).forEach { rows ->
                            Column(Modifier.weight(1f)) {
                                rows.forEach { SetupNote("${it.label}: ${it.value}", TextAlign.Start) }
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    SettingSwitch("Hide prayer bar", hidePrayerBar, onHidePrayerBar)
                    SettingSwitch("Hide campaigns", hideCampaigns, onHideCampaigns)
                    SettingSwitch("Hide quick give", hideQuickGive, onHideQuickGive)
                    Spacer(Modifier.height(12.dp))
                    updateMessage?.let { SetupNote(it, TextAlign.Start) }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        SetupButton("Check for update", enabled = !updateBusy, onClick = onCheckUpdate)
                        SetupButton("Install update", enabled = !updateBusy, onClick = onInstallUpdate)
                    }
                    Spacer(Modifier.height(24.dp))
                    var confirmReset by remember { mutableStateOf(false) }
                    SetupButton(if (confirmReset) "Tap again to erase this kiosk" else "Factory reset") {
                        if (confirmReset) onFactoryReset() else confirmReset = true
                    }
                }
                SettingsTab.WIFI -> WifiStep(connected = apiHealthy, onContinue = {}, showContinue = false, wide = true)
                SettingsTab.CAUSES -> {
                    var title by rememberSaveable { mutableStateOf("") }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SetupTextField(value = title, onValueChange = { title = it }, placeholder = "New cause")
                        Spacer(Modifier.width(12.dp))
                        SetupButton("Add", enabled = title.isNotBlank()) { onAddCause(title.trim()); title = "" }
                    }
                    Spacer(Modifier.height(12.dp))
                    causes.forEach { cause ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(cause.title, Modifier.weight(1f), color = BrandNavy, fontSize = 18.sp, fontFamily = NunitoFamily)
                            TextButton(onClick = { onMoveCause(cause.id, -1) }) { Text("Up", color = BrandBlue, fontFamily = NunitoFamily) }
                            TextButton(onClick = { onMoveCause(cause.id, 1) }) { Text("Down", color = BrandBlue, fontFamily = NunitoFamily) }
                            TextButton(onClick = { onDeactivateCause(cause.id) }) { Text("Hide", color = Color(0xFFB71C1C), fontFamily = NunitoFamily) }
                        }
                    }
                }
                SettingsTab.MASJID -> {
                    val labels = listOf("Email", "Phone", "Street", "City", "State", "ZIP", "Country")
                    val values = remember { labels.map { mutableStateOf("") } }
                    labels.forEachIndexed { i, label ->
                        SetupTextField(value = values[i].value, onValueChange = { values[i].value = it }, placeholder = label, wide = true)
                        Spacer(Modifier.height(8.dp))
                    }
                    SetupButton("Save contact") {
                        val v = values.map { it.value.trim() }
                        onSaveContact(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
                    }
                }
                SettingsTab.PIN -> {
                    var pin by rememberSaveable { mutableStateOf("") }
                    SetupTextField(value = pin, onValueChange = { pin = it }, placeholder = "New admin PIN")
                    Spacer(Modifier.height(12.dp))
                    SetupButton("Save PIN", enabled = pin.isNotBlank()) { onChangePin(pin) }
                    pinMessage?.let { SetupNote(it, TextAlign.Start) }
                }
            }
        }
    }
}

/** Admin PIN entry shown over any screen while the view model's pinPrompt is set. */
@Composable
fun PinPrompt(message: String?, onUnlock: (String) -> Unit, onDismiss: () -> Unit) {
    var pin by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Admin PIN", fontFamily = NunitoFamily) },
        text = {
            Column {
                OutlinedTextField(value = pin, onValueChange = { pin = it }, singleLine = true, placeholder = { Text("PIN") })
                message?.let { Text(it, color = Color(0xFFB71C1C), fontFamily = NunitoFamily) }
            }
        },
        confirmButton = { TextButton(onClick = { onUnlock(pin) }) { Text("Unlock", color = BrandBlue, fontFamily = NunitoFamily) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel", color = BrandBlue, fontSize = 16.sp, fontFamily = NunitoFamily) } },
    )
}

@Composable
fun SetupButton(label: String, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = BrandBlue, contentColor = Color.White),
    ) { Text(label, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily) }
}

@Composable
fun SetupTextField(value: String, onValueChange: (String) -> Unit, placeholder: String, wide: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (wide) Modifier.fillMaxWidth() else Modifier.widthIn(min = 280.dp, max = 420.dp),
        singleLine = true,
        placeholder = { Text(placeholder, fontFamily = NunitoFamily) },
        textStyle = androidx.compose.ui.text.TextStyle(color = BrandNavy, fontSize = 18.sp, fontFamily = NunitoFamily),
    )
}

@Composable
private fun SetupTitle(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, color = BrandNavy, fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = NunitoFamily)

@Composable
private fun SetupNote(text: String, align: TextAlign = TextAlign.Center) =
    Text(text, color = BrandNavy, fontSize = 17.sp, fontFamily = NunitoFamily, textAlign = align)

@Composable
private fun SetupError(text: String?) {
    if (text.isNullOrBlank()) return
    Spacer(Modifier.height(8.dp))
    Text(text, color = Color(0xFFB71C1C), fontSize = 16.sp, fontFamily = NunitoFamily, textAlign = TextAlign.Center)
}

@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = BrandNavy, fontSize = 18.sp, fontFamily = NunitoFamily)
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
