/*
 * Supplies a TerminalKmpExceptionTransformer by delegating to the TerminalModule instance given at
 * creation. That module is the only thing the factory stores.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.stripeterminal.internal.common.terminalsession.transform.TerminalKmpExceptionTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideKmpTerminalExceptionTransformerFactory implements Factory<TerminalKmpExceptionTransformer> {
  private final TerminalModule module;

  private TerminalModule_ProvideKmpTerminalExceptionTransformerFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public TerminalKmpExceptionTransformer get() {
    return provideKmpTerminalExceptionTransformer(module);
  }

  public static TerminalModule_ProvideKmpTerminalExceptionTransformerFactory create(
      TerminalModule module) {
    return new TerminalModule_ProvideKmpTerminalExceptionTransformerFactory(module);
  }

  /**
   * A null returned by the module becomes a NullPointerException here. The static form lets a
   * component call it with its own module without building this factory.
   */
  public static TerminalKmpExceptionTransformer provideKmpTerminalExceptionTransformer(
      TerminalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKmpTerminalExceptionTransformer());
  }
}
