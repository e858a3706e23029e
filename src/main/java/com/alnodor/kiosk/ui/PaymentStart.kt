package com.alnodor.kiosk.ui

import kotlinx.coroutines.delay

// After a short pause, starts the payment only if the card screen is still
// showing and the reader is ready to collect.
internal suspend fun KioskViewModel.startPaymentWhenReady() {
    delay(700)
    // Both checks run after the delay, since the screen or reader may change during the pause.
    if (_state.value.screen != KioskScreen.CARD) return
    if (!readerSnapshot.value.readyToCollect) return
    startPayment()
}
