/*
 * Turns two reader feature flags into SqliteFeatureFlagState values; each method asks the provider
 * for the flags again on every call, so the answer follows the current flag values.
 */
package com.stripe.batchdispatcher

import com.stripe.proto.model.config.ReaderFeatureFlags
import javax.inject.Provider

class DefaultSqliteFeatureFlagRepository(
  private val readerFeatureFlags: Provider<ReaderFeatureFlags>
) : SqliteFeatureFlagRepository {
  override fun sqliteLoggingEnabled(): SqliteFeatureFlagState {
    val isEnabled = readerFeatureFlags.get().enable_sqlite_logsystem

    return if (isEnabled) {
      SqliteFeatureFlagState.Enabled
    } else {
      SqliteFeatureFlagState.Disabled
    }
  }

  override fun logAgeExpiryKillSwitchEnabled(): SqliteFeatureFlagState {
    // A missing overflow flags object or kill-switch field counts as false, so the result is then
    // Disabled.
    val isEnabled =
      readerFeatureFlags.get().overflow_reader_feature_flags?.log_age_expiry_kill_switch
        ?: false

    return if (isEnabled) {
      SqliteFeatureFlagState.Enabled
    } else {
      SqliteFeatureFlagState.Disabled
    }
  }
}
