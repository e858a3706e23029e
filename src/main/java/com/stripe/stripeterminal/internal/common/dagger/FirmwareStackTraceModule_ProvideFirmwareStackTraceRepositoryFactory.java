/*
 * Supplies the FirmwareStackTraceRepository by resolving a CoroutineScope and handing it to the
 * FirmwareStackTraceModule singleton; the scope is the repository's only input.
 */
package com.stripe.stripeterminal.internal.common.dagger;

import com.stripe.firmware.stacktrace.FirmwareStackTraceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirmwareStackTraceModule_ProvideFirmwareStackTraceRepositoryFactory implements Factory<FirmwareStackTraceRepository> {
  private final Provider<CoroutineScope> scopeProvider;

  private FirmwareStackTraceModule_ProvideFirmwareStackTraceRepositoryFactory(
      Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FirmwareStackTraceRepository get() {
    // The scope provider is called on every get(), so that provider decides, each time, which
    // scope the repository receives.
    return provideFirmwareStackTraceRepository(scopeProvider.get());
  }

  public static FirmwareStackTraceModule_ProvideFirmwareStackTraceRepositoryFactory create(
      Provider<CoroutineScope> scopeProvider) {
    return new FirmwareStackTraceModule_ProvideFirmwareStackTraceRepositoryFactory(scopeProvider);
  }

  public static FirmwareStackTraceRepository provideFirmwareStackTraceRepository(CoroutineScope scope) {
    // A null result from the module fails at once as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(FirmwareStackTraceModule.INSTANCE.provideFirmwareStackTraceRepository(scope));
  }
}
