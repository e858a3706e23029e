/*
 * Opens the checkout URL in whichever app handles viewing it.
 */
package com.alnodor.kiosk.ui

import android.content.Context

import com.alnodor.kiosk.data.BackendClient

suspend fun openCheckout(
    context: Context,
    checkout: BackendClient.BillingCheckout,
) {
    val uri = android.net.Uri.parse(checkout.checkoutUrl)
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri).apply {
        // Starting an activity from a context that is not an activity fails without this flag.
        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
