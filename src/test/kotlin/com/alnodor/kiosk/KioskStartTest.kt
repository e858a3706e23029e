package com.alnodor.kiosk

/** The start, as the README's start command runs it, under the test runner. */
class KioskStartTest : KioskLauncher()
