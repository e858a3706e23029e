/*
 * Names each of the ten kiosk screens, from SPLASH through ERROR.
 */
package com.alnodor.kiosk.ui

enum class KioskScreen {
    SPLASH, SETUP, SETTINGS, CATEGORIES, AMOUNT, CONFIRM, CARD, PROCESSING, SUCCESS, ERROR
}
