/*
 * Creates a RequestCompressionObserver from a debug-build flag and a failure reporter. get
 * resolves both providers and passes them to the static provide method, which delegates to the
 * shared RequestCompressionObserverModule instance. No module object is held because that instance
 * is reached statically.
 */
package com.stripe.jvmcore.logginginterceptors.dagger;

import com.stripe.jvmcore.client.RequestCompressionObserver;
import com.stripe.jvmcore.logginginterceptors.RequestCompressionFailureReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestCompressionObserverModule_ProvideRequestCompressionObserverFactory implements Factory<RequestCompressionObserver> {
  /**
   * Unboxed into a primitive boolean when passed on, so a null Boolean from this provider throws
   * NullPointerException.
   */
  private final Provider<Boolean> isDebugBuildProvider;

  private final Provider<RequestCompressionFailureReporter> failureReporterProvider;

  private RequestCompressionObserverModule_ProvideRequestCompressionObserverFactory(
      Provider<Boolean> isDebugBuildProvider,
      Provider<RequestCompressionFailureReporter> failureReporterProvider) {
    this.isDebugBuildProvider = isDebugBuildProvider;
    this.failureReporterProvider = failureReporterProvider;
  }

  @Override
  public RequestCompressionObserver get() {
    // The flag is read before the reporter, and both are fetched again on every get call.
    return provideRequestCompressionObserver(isDebugBuildProvider.get(), failureReporterProvider.get());
  }

  public static RequestCompressionObserverModule_ProvideRequestCompressionObserverFactory create(
      Provider<Boolean> isDebugBuildProvider,
      Provider<RequestCompressionFailureReporter> failureReporterProvider) {
    return new RequestCompressionObserverModule_ProvideRequestCompressionObserverFactory(isDebugBuildProvider, failureReporterProvider);
  }

  public static RequestCompressionObserver provideRequestCompressionObserver(boolean isDebugBuild,
      RequestCompressionFailureReporter failureReporter) {
    // checkNotNullFromProvides rejects a null observer from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RequestCompressionObserverModule.INSTANCE.provideRequestCompressionObserver(isDebugBuild, failureReporter));
  }
}
