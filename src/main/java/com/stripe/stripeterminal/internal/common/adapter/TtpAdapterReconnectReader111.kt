/*
 * Predicate that is true for STARTED and RESUMED, the lifecycle states at or above STARTED.
 */
package com.stripe.stripeterminal.internal.common.adapter

import androidx.lifecycle.Lifecycle

internal fun reconnectReaderLifecycleState11(state: Lifecycle.State) = state.isAtLeast(Lifecycle.State.STARTED)
