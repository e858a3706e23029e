/*
 * Helpers for checking the reader connection and for combining operations into a composite, whose
 * variant is cancelable when any step implements TerminalCancelable.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

@Throws(TerminalException::class)
internal fun TerminalStatusManager.requireConnectedReader() {
    // Throws NOT_CONNECTED_TO_READER when activeReader is null.
    activeReader ?: throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No active reader")
}

internal operator fun Operation.plus(other: Operation) =
    listOf(this, other).toCompositeOperation()

@JvmSynthetic
internal fun List<Operation>.toCompositeOperation() =
    if (any { it is TerminalCancelable }) {
        CompositeOperation.Cancelable(this)
    } else {
        CompositeOperation.NonCancelable(this)
    }

/**
 * Example: steps named A and B give "A + B".
 */
internal val List<Operation>.name: String
    get() = joinToString(" + ") { it.name }
