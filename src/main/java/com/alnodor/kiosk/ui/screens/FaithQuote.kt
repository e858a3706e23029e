package com.alnodor.kiosk.ui.screens

/** An Islamic reference — a Qur'an verse or hadith about charity and wealth. */
data class FaithQuote(val line: String, val source: String)
