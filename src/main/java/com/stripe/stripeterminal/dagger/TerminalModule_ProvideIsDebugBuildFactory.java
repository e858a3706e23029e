/*
 * Supplies the debug-build flag from TerminalModule, boxing it to Boolean to fit the Factory
 * interface.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.Factory;

public final class TerminalModule_ProvideIsDebugBuildFactory implements Factory<Boolean> {
  private final TerminalModule module;

  private TerminalModule_ProvideIsDebugBuildFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsDebugBuild(module);
  }

  public static TerminalModule_ProvideIsDebugBuildFactory create(TerminalModule module) {
    return new TerminalModule_ProvideIsDebugBuildFactory(module);
  }

  /**
   * Returns a primitive boolean, so no null check is needed here.
   */
  public static boolean provideIsDebugBuild(TerminalModule instance) {
    return instance.provideIsDebugBuild();
  }
}
