/*
 * Supplies an EnsureSingleDiscoverOperation by asking the stored TerminalModule instance for one
 * on each get(). Whether callers share one instance depends on the module and on component
 * scoping, not on this factory.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.discoverreaders.EnsureSingleDiscoverOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideEnsureSingleDiscoverOperationFactory implements Factory<EnsureSingleDiscoverOperation> {
  private final TerminalModule module;

  private TerminalModule_ProvideEnsureSingleDiscoverOperationFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public EnsureSingleDiscoverOperation get() {
    return provideEnsureSingleDiscoverOperation(module);
  }

  public static TerminalModule_ProvideEnsureSingleDiscoverOperationFactory create(
      TerminalModule module) {
    return new TerminalModule_ProvideEnsureSingleDiscoverOperationFactory(module);
  }

  /**
   * Rejects a null from the module with a NullPointerException.
   */
  public static EnsureSingleDiscoverOperation provideEnsureSingleDiscoverOperation(
      TerminalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnsureSingleDiscoverOperation());
  }
}
