/*
 * Supplies a ReaderInfoHealthLogger by resolving a HealthLoggerBuilder on each get() and passing
 * it to BbposReaderModule.Companion, which makes the logger.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.hardware.reactive.ReaderInfoHealthLogger;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory implements Factory<ReaderInfoHealthLogger> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    // Only the provider is stored; the builder is not fetched until get() runs.
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public ReaderInfoHealthLogger get() {
    return provideReaderInfoHealthLogger(healthLoggerBuilderProvider.get());
  }

  /**
   * This is the public entry point for building this factory, since the constructor is private.
   */
  public static BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new BbposReaderModule_Companion_ProvideReaderInfoHealthLoggerFactory(healthLoggerBuilderProvider);
  }

  public static ReaderInfoHealthLogger provideReaderInfoHealthLogger(
      HealthLoggerBuilder healthLoggerBuilder) {
    // Rejects a null logger from the module with NullPointerException, so dependents can rely on a
    // non-null value.
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideReaderInfoHealthLogger(healthLoggerBuilder));
  }
}
