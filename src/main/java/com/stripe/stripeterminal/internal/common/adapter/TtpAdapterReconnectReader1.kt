/*
 * Suspends until the adapter's lifecycle reaches at least STARTED, then returns that state.
 */
package com.stripe.stripeterminal.internal.common.adapter

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.first

private suspend fun TtpAdapter.reconnectReader1(): Lifecycle.State =
    lifecycleOwner.lifecycle.currentStateFlow
        .first(::reconnectReaderLifecycleState11)
