/*
 * Hands a fixed billing error message, which includes a support contact, to the callback.
 */
package com.alnodor.kiosk.ui

suspend fun reportBillingError(onError: (String) -> Unit) {
    onError("Could not open billing. Contact help@kioskvendor.example.")
}
