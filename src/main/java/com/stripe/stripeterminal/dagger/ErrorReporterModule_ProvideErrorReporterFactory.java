/*
 * Supplies an ErrorReporter from an ErrorReporterModule instance, a Context and an
 * ErrorReporterTagsProvider. create only stores these. get pulls both dependencies from their
 * providers and passes them, with the module, to the static provideErrorReporter. That method
 * calls the module and turns a null return into a NullPointerException. Nothing is cached here, so
 * each get goes through the module again.
 */
package com.stripe.stripeterminal.dagger;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.log.ErrorReporter;
import com.stripe.stripeterminal.internal.common.log.ErrorReporterTagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ErrorReporterModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private final ErrorReporterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ErrorReporterTagsProvider> errorReporterTagsProvider;

  private ErrorReporterModule_ProvideErrorReporterFactory(ErrorReporterModule module,
      Provider<Context> contextProvider,
      Provider<ErrorReporterTagsProvider> errorReporterTagsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.errorReporterTagsProvider = errorReporterTagsProvider;
  }

  @Override
  public ErrorReporter get() {
    // Java evaluates arguments left to right, so the context is fetched before the tags provider.
    // If the context provider throws, the tags provider is never asked.
    return provideErrorReporter(module, contextProvider.get(), errorReporterTagsProvider.get());
  }

  public static ErrorReporterModule_ProvideErrorReporterFactory create(ErrorReporterModule module,
      Provider<Context> contextProvider,
      Provider<ErrorReporterTagsProvider> errorReporterTagsProvider) {
    return new ErrorReporterModule_ProvideErrorReporterFactory(module, contextProvider, errorReporterTagsProvider);
  }

  /**
   * The module is passed in rather than read from a singleton, so callers must supply the same
   * instance they gave create to get identical behaviour.
   */
  public static ErrorReporter provideErrorReporter(ErrorReporterModule instance,
      Context contextProvider, ErrorReporterTagsProvider errorReporterTagsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorReporter(contextProvider, errorReporterTagsProvider));
  }
}
