/*
 * Lists three repeat frequencies: once, monthly and yearly.
 */
package com.alnodor.kiosk.ui

enum class Frequency { ONCE, MONTHLY, YEARLY }
