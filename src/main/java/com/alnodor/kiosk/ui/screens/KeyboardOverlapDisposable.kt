package com.alnodor.kiosk.ui.screens

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/** Removes the keyboard-overlap layout listener from the view when the effect is disposed. */
public class KeyboardOverlapDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
): DisposableEffectResult {
    /**
     * Must remove the same listener instance that was registered, or the view keeps calling it
     * after the effect leaves composition.
     */
    public override fun dispose() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
    }
}
