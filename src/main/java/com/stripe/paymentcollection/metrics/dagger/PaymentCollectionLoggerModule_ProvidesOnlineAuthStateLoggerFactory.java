/*
 * Supplies an OnlineAuthStateLogger for injection. It resolves a StageEventLogger from the stored
 * provider and hands it to the single PaymentCollectionLoggerModule instance. Callers obtain the
 * factory through create, then call get each time they need a logger.
 */
package com.stripe.paymentcollection.metrics.dagger;

import com.stripe.paymentcollection.metrics.OnlineAuthStateLogger;
import com.stripe.paymentcollection.metrics.StageEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionLoggerModule_ProvidesOnlineAuthStateLoggerFactory implements Factory<OnlineAuthStateLogger> {
  /**
   * This provider is read on every get call, so each resolution asks it again rather than reusing
   * a stored logger.
   */
  private final Provider<StageEventLogger> stageEventLoggerProvider;

  private PaymentCollectionLoggerModule_ProvidesOnlineAuthStateLoggerFactory(
      Provider<StageEventLogger> stageEventLoggerProvider) {
    this.stageEventLoggerProvider = stageEventLoggerProvider;
  }

  @Override
  public OnlineAuthStateLogger get() {
    return providesOnlineAuthStateLogger(stageEventLoggerProvider.get());
  }

  public static PaymentCollectionLoggerModule_ProvidesOnlineAuthStateLoggerFactory create(
      Provider<StageEventLogger> stageEventLoggerProvider) {
    return new PaymentCollectionLoggerModule_ProvidesOnlineAuthStateLoggerFactory(stageEventLoggerProvider);
  }

  public static OnlineAuthStateLogger providesOnlineAuthStateLogger(
      StageEventLogger stageEventLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(PaymentCollectionLoggerModule.INSTANCE.providesOnlineAuthStateLogger(stageEventLogger));
  }
}
