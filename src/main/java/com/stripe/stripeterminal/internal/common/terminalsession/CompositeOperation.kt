/*
 * Chains two or more operations into one runnable that runs them in order and stops after the
 * first one that has not succeeded. An atomic index tracks the step being run, and onSuccess,
 * onFailure and cancellation are forwarded only to that step. Each step is tagged with metadata
 * naming the composite, its position and its neighbours. The Cancelable variant forwards a cancel
 * to the active step when that step is itself cancelable.
 */
package com.stripe.stripeterminal.internal.common.terminalsession

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.kotlinx.atomicfu.AtomicInt
import com.stripe.stripeterminal.kotlinx.atomicfu.atomic

internal abstract class CompositeOperation private constructor(
    private val operations: List<Operation>,
    override val name: String
) : TerminalRunnable {
    init {
        require(operations.size > 1) { "CompositeOperation requires at least two operations" }
        // Example: for steps A, B and C, the second gets composite_operation_index "2/3",
        // previous_operation A and next_operation C; getOrNull leaves the first step without a
        // previous and the last without a next.
        operations.forEachIndexed { index, operation ->
            val position = index + 1 // Make 1-based
            operation.addMetadata("composite_operation", name)
            operation.addMetadata("composite_operation_index", "$position/${operations.size}")
            operations.getOrNull(index - 1)?.let {
                operation.addMetadata("previous_operation", it.name)
            }
            operations.getOrNull(index + 1)?.let {
                operation.addMetadata("next_operation", it.name)
            }
        }
    }

    private val activeOperationIndex: AtomicInt = atomic(0)

    override fun addMetadata(key: String, value: String) {
        operations.forEach { it.addMetadata(key, value) }
    }

    protected fun getActiveOperation() = operations[activeOperationIndex.value]

    /**
     * A composite operation has at least two constituent operations. We consider a composite
     * operation is completed if the last constituent operation has completed (regardless of
     * success) *or* if any constituent operation fails. Thus, we need to check if all previous
     * operations have succeeded, but we skip that check for the last operation.
     */
    override val isCompleted: Boolean
        get() {
            val activeOperationIndex = activeOperationIndex.value
            val state = operations[activeOperationIndex].terminalState()
            // Example with three steps: a middle step settled with success is not complete, a
            // middle step settled with failure is, and the last step counts as complete once
            // settled, whatever its result.
            return state.isCompleted && (activeOperationIndex == operations.lastIndex || !state.succeeded)
        }

    override fun run() {
        var previousOperationSucceeded = true
        var i = 0
        while (i < operations.size && previousOperationSucceeded) {
            activeOperationIndex.value = i
            operations[i].run()
            // succeeded is read as soon as run returns, so the chain moves on only if the step
            // reported success before returning.
            previousOperationSucceeded = operations[i].succeeded
            i++
        }
    }

    override fun onFailure(e: TerminalException) {
        getActiveOperation().onFailure(e)
    }

    override fun onSuccess() {
        getActiveOperation().onSuccess()
    }

    /**
     * Builds a new composite from the flattened steps, so the name is recomputed from the step
     * names and the cancelable variant is chosen again.
     */
    operator fun plus(other: Operation): CompositeOperation {
        return (operations + other).toCompositeOperation()
    }

    class NonCancelable(
        operations: List<Operation>,
        name: String = operations.name
    ) : CompositeOperation(operations, name)

    class Cancelable(
        operations: List<Operation>,
        name: String = operations.name
    ) : CompositeOperation(operations, name), TerminalCancelable {
        init {
            require(operations.any { it is TerminalCancelable }) {
                "Cancelable CompositeOperation requires at least one cancelable operation"
            }
        }

        override fun startCancel(callback: Callback) {
            getActiveOperation().let {
                if (it is TerminalCancelable) {
                    it.startCancel(callback)
                } else {
                    // A cancel that arrives while a non-cancelable step is active fails at once
                    // instead of waiting for a later step.
                    callback.onFailure(
                        TerminalException(
                            TerminalErrorCode.CANCEL_FAILED,
                            "Operation cannot currently be canceled"
                        )
                    )
                }
            }
        }
    }
}
