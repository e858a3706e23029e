package com.alnodor.kiosk.ui

// Asks the backend to verify the PIN. Returns false when the server check
// fails for any reason.
internal fun KioskViewModel.verifyPinWithServer(entered: String): Boolean = runCatching {
    // Exceptions are swallowed, so callers cannot tell a server outage from a wrong PIN.
    backend.verifyPinOnServer(entered)
}.getOrDefault(false)
