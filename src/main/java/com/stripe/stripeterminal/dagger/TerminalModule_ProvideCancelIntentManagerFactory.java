/*
 * Supplies a CancelIntentManager by calling the TerminalModule instance captured at creation, once
 * per get(), with no caching in this factory.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.cancelintent.CancelIntentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideCancelIntentManagerFactory implements Factory<CancelIntentManager> {
  private final TerminalModule module;

  private TerminalModule_ProvideCancelIntentManagerFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public CancelIntentManager get() {
    return provideCancelIntentManager(module);
  }

  public static TerminalModule_ProvideCancelIntentManagerFactory create(TerminalModule module) {
    return new TerminalModule_ProvideCancelIntentManagerFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException here rather than reaching the injection
   * site.
   */
  public static CancelIntentManager provideCancelIntentManager(TerminalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCancelIntentManager());
  }
}
