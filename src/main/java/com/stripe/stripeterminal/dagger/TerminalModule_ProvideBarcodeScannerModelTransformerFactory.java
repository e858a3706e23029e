/*
 * Supplies a BarcodeScannerModelTransformer by delegating to the TerminalModule instance it was
 * created with. The factory holds no state beyond that module and returns whatever the module
 * builds on each get().
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.barcodescanning.transform.BarcodeScannerModelTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TerminalModule_ProvideBarcodeScannerModelTransformerFactory implements Factory<BarcodeScannerModelTransformer> {
  private final TerminalModule module;

  private TerminalModule_ProvideBarcodeScannerModelTransformerFactory(TerminalModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScannerModelTransformer get() {
    return provideBarcodeScannerModelTransformer(module);
  }

  public static TerminalModule_ProvideBarcodeScannerModelTransformerFactory create(
      TerminalModule module) {
    return new TerminalModule_ProvideBarcodeScannerModelTransformerFactory(module);
  }

  /**
   * Null results from the module are turned into a NullPointerException at this point, so they
   * never reach an injection site.
   */
  public static BarcodeScannerModelTransformer provideBarcodeScannerModelTransformer(
      TerminalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScannerModelTransformer());
  }
}
