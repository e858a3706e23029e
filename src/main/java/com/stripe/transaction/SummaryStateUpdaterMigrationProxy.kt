/*
 * Forwards summary state updates to one of two updaters picked by a reader feature flag. Both
 * updaters share the callback, scope and logger factory and are built lazily, so only the selected
 * ones are created. The flag is re-read before each update unless the current updater is pausing.
 */
package com.stripe.transaction

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.transaction.coordinator.DefaultSummaryStateUpdater
import com.stripe.transaction.coordinator.SummaryStateUpdater
import javax.inject.Provider
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

class SummaryStateUpdaterMigrationProxy(
  updateState: (TransactionStateSummary) -> Unit,
  scope: CoroutineScope,
  loggerFactory: LoggerFactory,
  private val featureFlagProvider: Provider<ReaderFeatureFlags>,
) : SummaryStateUpdater {

  private val newSummaryStateUpdater by lazy {
    DefaultSummaryStateUpdater(
      updateState,
      scope,
      loggerFactory
    )
  }

  private val legacySummaryStateUpdater by lazy {
    DefaultLegacySummaryStateUpdater(
      updateState,
      scope,
      loggerFactory
    )
  }

  /**
   * This is picked during construction, so it must stay below the lazy properties, whose delegates
   * are unset while earlier initializers run.
   */
  private var selectedImplementation: SummaryStateUpdater = selectImplementation()

  override fun update(
    state: TransactionStateSummary,
    force: Boolean,
    pauseEmitStateDuration: Duration?,
  ) {
    // Not switching mid-pause keeps a pause intact. An updater that is selected again keeps its
    // earlier state.
    if (!selectedImplementation.isPausing()) {
      selectedImplementation = selectImplementation()
    }

    selectedImplementation.update(state, force, pauseEmitStateDuration)
  }

  override fun isPausing(): Boolean = false

  override val isPendingTransitionToEmpty: Boolean
    get() = selectedImplementation.isPendingTransitionToEmpty

  private fun selectImplementation(): SummaryStateUpdater {
    return if (featureFlagProvider.get().disable_summary_state_updater_new_design) {
      legacySummaryStateUpdater
    } else {
      newSummaryStateUpdater
    }
  }
}
