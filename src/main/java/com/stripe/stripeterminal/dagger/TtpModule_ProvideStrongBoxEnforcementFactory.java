/*
 * Supplies the StrongBoxEnforcement binding by taking a DefaultStrongBoxEnforcement from its
 * provider and passing it to TtpModule.provideStrongBoxEnforcement. The module's answer is what
 * get returns, and get repeats this on every call.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.cots.common.compatibility.DefaultStrongBoxEnforcement;
import com.stripe.cots.common.compatibility.StrongBoxEnforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TtpModule_ProvideStrongBoxEnforcementFactory implements Factory<StrongBoxEnforcement> {
  private final TtpModule module;

  private final Provider<DefaultStrongBoxEnforcement> defaultStrongBoxEnforcementProvider;

  private TtpModule_ProvideStrongBoxEnforcementFactory(TtpModule module,
      Provider<DefaultStrongBoxEnforcement> defaultStrongBoxEnforcementProvider) {
    this.module = module;
    this.defaultStrongBoxEnforcementProvider = defaultStrongBoxEnforcementProvider;
  }

  @Override
  public StrongBoxEnforcement get() {
    // Resolves the default provider on each call, so the module sees whatever instance that
    // binding currently supplies.
    return provideStrongBoxEnforcement(module, defaultStrongBoxEnforcementProvider.get());
  }

  public static TtpModule_ProvideStrongBoxEnforcementFactory create(TtpModule module,
      Provider<DefaultStrongBoxEnforcement> defaultStrongBoxEnforcementProvider) {
    return new TtpModule_ProvideStrongBoxEnforcementFactory(module, defaultStrongBoxEnforcementProvider);
  }

  public static StrongBoxEnforcement provideStrongBoxEnforcement(TtpModule instance,
      DefaultStrongBoxEnforcement defaultStrongBoxEnforcement) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // StrongBoxEnforcement obtained from get is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideStrongBoxEnforcement(defaultStrongBoxEnforcement));
  }
}
