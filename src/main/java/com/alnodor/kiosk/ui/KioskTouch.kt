package com.alnodor.kiosk.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.HapticFeedbackConstants
import android.view.View

/** Shared touch feedback for kiosk taps. Haptic fires on every press without per-call gating.
 *
 *  Haptic always fires via [View.performHapticFeedback] (a `KEYBOARD_TAP` tick). Additionally a
 *  one-shot hardware [VibrationEffect] is attempted for a stronger tap; it is skipped when no
 *  vibrator is available, so the [View] feedback above still gives a baseline tick.
 */
object KioskTouch {
    fun press(context: Context, view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // A missing vibrator service ends the call quietly, after the view tick has already fired.
        val vibrator = vibrator(context) ?: return
        if (!vibrator.hasVibrator()) return
        // A 40 ms one-shot at the default amplitude adds a firmer tap on top of the view tick.
        vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private fun vibrator(context: Context): Vibrator? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 (S) the vibrator comes from VibratorManager; older releases use the
            // deprecated VIBRATOR_SERVICE lookup.
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION") (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
        }
}
