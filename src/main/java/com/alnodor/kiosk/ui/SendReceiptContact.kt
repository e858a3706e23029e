package com.alnodor.kiosk.ui

/**
 * Attaches an email and phone to a receipt by id through the backend.
 */
fun sendReceiptContact(
    model: KioskViewModel,
    id: String,
    email: String,
    phone: String,
) {
    model.backend.attachReceiptContact(id, email, phone)
}
