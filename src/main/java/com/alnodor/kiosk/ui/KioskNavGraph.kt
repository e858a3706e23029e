package com.alnodor.kiosk.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alnodor.kiosk.setup.KioskAbout
import com.alnodor.kiosk.setup.SetupFlow
import com.alnodor.kiosk.ui.screens.AmountScreen
import com.alnodor.kiosk.ui.screens.CardScreen
import com.alnodor.kiosk.ui.screens.CategoryScreen
import com.alnodor.kiosk.ui.screens.ConfirmScreen
import com.alnodor.kiosk.ui.screens.ErrorScreen
import com.alnodor.kiosk.ui.screens.KioskBlockScreen
import com.alnodor.kiosk.ui.screens.OfflineWifiGate
import com.alnodor.kiosk.ui.screens.PinPrompt
import com.alnodor.kiosk.ui.screens.ProcessingScreen
import com.alnodor.kiosk.ui.screens.SettingsScreen
import com.alnodor.kiosk.ui.screens.SetupActions
import com.alnodor.kiosk.ui.screens.SetupScreen
import com.alnodor.kiosk.ui.screens.SplashScreen
import com.alnodor.kiosk.ui.screens.SuccessScreen

/**
 * Shows the screen the view model's state names and hands every screen action back to the view
 * model; only the view model changes screens. The PIN prompt, the offline gate and the pause or
 * unpaid block lie over the screen.
 */
@Composable
fun KioskNavGraph(vm: KioskViewModel) {
    val state by vm.state.collectAsState()
    val reader by vm.readerSnapshot.collectAsState()
    val context = LocalContext.current
    val masjidName = state.about.masjidName.ifBlank { vm.settings.masjidName }
    val cause = state.selectedCause
    val fee = if (state.coverProcessingFee) processingFeeCents(state.selectedAmount) else 0L
    val total = state.selectedAmount + fee
    val net = state.internetConnected
    val api = state.apiHealthy

    Box(Modifier.fillMaxSize()) {
        when (state.screen) {
            KioskScreen.SPLASH -> SplashScreen(onDone = vm::onSplashDone)
            KioskScreen.SETUP -> SetupScreen(
                step = state.setupStep, apiHealthy = api, updateBlocked = state.updateBlocked,
                updateBusy = state.updateBusy, updateMessage = state.updateMessage, error = state.lastError,
                billingUrl = state.billingUrl, pinMessage = state.pinMessage, reader = reader,
                actions = SetupActions(
                    onWifiContinue = vm::continueFromWifi, onUpdateContinue = vm::finishUpdate,
                    onInstallUpdate = vm::installAppUpdate, onActivate = vm::submitActivation,
                    onReaderRetry = vm::reconnect, onReaderContinue = vm::skipReaderPairing,
                    onCreatePin = vm::unlockSettings, onFinish = vm::finishSetup,
                ),
            )
            KioskScreen.SETTINGS -> SettingsScreen(
                about = KioskAbout.columns(state.about, vm.aboutLocal(reader)), error = state.lastError,
                apiHealthy = api, hidePrayerBar = state.hidePrayerBar,
                hideCampaigns = state.hideCampaigns, hideQuickGive = state.hideQuickGive,
                updateBusy = state.updateBusy, updateMessage = state.updateMessage, causes = state.causes,
                pinMessage = state.pinMessage, onHidePrayerBar = vm::setHidePrayerBar,
                onHideCampaigns = vm::setHideCampaigns, onHideQuickGive = vm::setHideQuickGive,
                onCheckUpdate = vm::refreshAppUpdateOffer, onInstallUpdate = vm::installAppUpdate,
                onFactoryReset = vm::factoryReset, onAddCause = vm::addCause,
                onDeactivateCause = vm::deactivateCause, onMoveCause = vm::moveCause,
                onSaveContact = vm::saveMasjidContact, onChangePin = vm::changeAdminPin, onClose = vm::closeSettings,
            )
            KioskScreen.CATEGORIES -> CategoryScreen(
                masjidName = masjidName, readerSnapshot = reader, netOnline = net, apiOnline = api,
                onReaderRetry = vm::reconnect, onSettingsHold = vm::openSettings, quote = state.faithQuote,
                causes = state.causes, causesLoading = state.causesLoading, campaigns = state.campaigns,
                recentDonors = state.recentDonors, sponsors = state.sponsors,
                showCampaigns = SetupFlow.showCampaigns(state.hideCampaigns), liveRaised = state.liveRaisedBonus,
                quickGiveAmounts = state.quickDonationAmounts, quickGiveLabel = state.quickDonationLabel,
                showQuickGive = !state.hideQuickGive, prayer = state.prayer,
                showPrayerBar = SetupFlow.showPrayerFooter(state.hidePrayerBar),
                onCauseSelected = vm::selectCause, onQuickGive = vm::quickPay,
            )
            KioskScreen.AMOUNT -> if (cause != null) AmountScreen(
                cause = cause, selectedAmount = state.selectedAmount, frequency = state.frequency,
                cycles = state.recurringCycles, masjidName = masjidName, readerSnapshot = reader,
                netOnline = net, apiOnline = api, coverFeeChecked = state.coverProcessingFee,
                readerMessage = reader.readerPrompt.orEmpty(), canCheckout = reader.readyToCollect,
                onAmountSelected = vm::selectAmount, onFrequencyChanged = vm::setFrequency,
                onCyclesChanged = vm::setRecurringCycles, onCoverFeeChanged = vm::setCoverProcessingFee,
                onContinue = vm::goToConfirm, onBack = vm::startOver, onReaderRetry = vm::reconnect,
                quote = state.faithQuote,
            )
            KioskScreen.CONFIRM -> if (cause != null) ConfirmScreen(
                cause = cause, amount = state.selectedAmount, fee = fee, total = total,
                frequency = state.frequency, cycles = state.recurringCycles, masjidName = masjidName,
                initialEmail = state.donorEmail, readerReady = reader.readyToCollect, readerSnapshot = reader,
                netOnline = net, apiOnline = api,
                onPay = { email -> vm.setDonorEmail(email); vm.goToCard() },
                onBack = vm::goBackToAmount, onReaderRetry = vm::reconnect,
            )
            KioskScreen.CARD -> CardScreen(
                amount = total, causeTitle = cause?.title.orEmpty(), frequency = state.frequency,
                cycles = state.recurringCycles, errorMessage = state.lastError, hint = reader.readerPrompt,
                masjidName = masjidName, readerSnapshot = reader, netOnline = net, apiOnline = api,
                onCancel = vm::cancelPayment, onTimeout = vm::cancelPayment, onReaderRetry = vm::reconnect,
            )
            KioskScreen.PROCESSING -> ProcessingScreen(masjidName, reader, net, api, vm::reconnect)
            KioskScreen.SUCCESS -> if (cause != null) SuccessScreen(
                cause = cause, amountCents = state.selectedAmount, feeCents = fee,
                totalCents = state.capturedAmount.takeIf { it > 0 } ?: total, frequency = state.frequency,
                cycles = state.recurringCycles, donorEmail = state.donorEmail, masjidName = masjidName,
                readerSnapshot = reader, netOnline = net, apiOnline = api,
                onSendReceipt = { contact, onResult -> vm.sendReceiptContact(contact, onResult) },
                onNewDonation = vm::startOver, onAutoReturn = vm::startOver, onReaderRetry = vm::reconnect,
            )
            KioskScreen.ERROR -> ErrorScreen(
                message = state.lastError.orEmpty(), masjidName = masjidName, readerSnapshot = reader,
                netOnline = net, apiOnline = api, onRetry = vm::retryPayment, onStartOver = vm::startOver,
                onReaderRetry = vm::reconnect,
            )
        }
        OfflineWifiGate(
            visible = SetupFlow.showOfflineGate(
                state.pastSplash,
                state.screen == KioskScreen.CATEGORIES || state.screen == KioskScreen.AMOUNT,
                net, api,
            ),
            serverDown = net && !api,
            onRetry = vm::forceRefresh,
        )
        // A paused masjid or device, or an unpaid invoice, blocks the kiosk (the block screen draws
        // nothing when neither holds); an admin already in Settings keeps it.
        var billingError by remember { mutableStateOf<String?>(null) }
        if (state.screen != KioskScreen.SETTINGS) KioskBlockScreen(
            unpaid = state.billingBlocked, paused = state.devicePaused, pausedMessage = state.devicePausedReason,
            billingPortalUrl = state.billingUrl.orEmpty(), billingError = billingError,
            onPayOnThisDevice = { billingError = null; vm.openBillingCheckout(context) { billingError = it } },
        )
        if (state.pinPrompt) PinPrompt(state.pinMessage, vm::unlockSettings, vm::dismissPinPrompt)
    }
}
