package com.stripe.discoverreaders

/**
 * Ensures that at any one time only one DiscoverReadersOperation is active.
 * If a new DiscoverReadersOperation starts, then any DiscoverReadersOperation that was active
 * previously gets canceled.
 */
internal class DefaultEnsureSingleDiscoverOperation : EnsureSingleDiscoverOperation {

    private var _state: DiscoverOperationState = DiscoverOperationState.Idle

    /**
     * Returns the current [DiscoverOperationState] of discovery.
     */
    val state: DiscoverOperationState
        get() = _state

    override fun onQueueDiscoverOperation(
        cancelableDiscoverReadersOperation: CancelableDiscoverReadersOperation,
    ) {
        // Only one operation is ever tracked; queuing a new one always makes it the active one.
        when (val currentDiscoverOperation = _state) {
            // A new discovery operation started and no discovery operation was previously running,
            // so now this new discovery operation is active.
            is DiscoverOperationState.Idle -> {
                _state =
                    DiscoverOperationState.Ongoing(
                        cancelableDiscoverReadersOperation
                    )
            }
            // A new discovery operation started, but another discovery operation was already
            // active. Therefore, cancel the previous active discovery operation
            // and set the new one as active.
            is DiscoverOperationState.Ongoing -> {
                // The previous operation is cancelled before the new one replaces it, so it can no
                // longer be reached through state afterwards.
                currentDiscoverOperation.discoverOperation.cancelBecauseMultipleDiscoveryOperations()
                _state =
                    DiscoverOperationState.Ongoing(
                        cancelableDiscoverReadersOperation
                    )
            }
        }
    }

    override fun onCompleteDiscoverOperation(
        cancelableDiscoverReadersOperation: CancelableDiscoverReadersOperation,
    ) {
        when (val currentDiscoverOperation = _state) {
            is DiscoverOperationState.Ongoing -> {
                // Clear if request was the last operation, discover has finished.
                if (currentDiscoverOperation.discoverOperation === cancelableDiscoverReadersOperation) {
                    // Completing an operation that is not the current one, or completing while
                    // Idle, leaves state unchanged.
                    _state = DiscoverOperationState.Idle
                }
            }
            is DiscoverOperationState.Idle -> {}
        }
    }
}
