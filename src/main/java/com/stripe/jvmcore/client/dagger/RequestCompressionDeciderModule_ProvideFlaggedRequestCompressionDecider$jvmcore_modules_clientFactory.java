/*
 * Creates the FlaggedRequestCompressionDecider from a ReaderFeatureFlagsProvider. get pulls the
 * feature-flags provider from its Dagger provider and passes it through the static helper to
 * RequestCompressionDeciderModule, which must return non-null. The feature flags are handed over
 * as an object, so what the decider reads from them is decided inside the module and the decider,
 * not here.
 */
package com.stripe.jvmcore.client.dagger;

import com.stripe.jvmcore.client.FlaggedRequestCompressionDecider;
import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory implements Factory<FlaggedRequestCompressionDecider> {
  /**
   * A Dagger provider wrapping the feature-flags provider; its get runs once for each call of this
   * factory's get.
   */
  private final Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider;

  private RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory(
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public FlaggedRequestCompressionDecider get() {
    return provideFlaggedRequestCompressionDecider$jvmcore_modules_client(readerFeatureFlagsProvider.get());
  }

  public static RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory create(
      Provider<ReaderFeatureFlagsProvider> readerFeatureFlagsProvider) {
    return new RequestCompressionDeciderModule_ProvideFlaggedRequestCompressionDecider$jvmcore_modules_clientFactory(readerFeatureFlagsProvider);
  }

  public static FlaggedRequestCompressionDecider provideFlaggedRequestCompressionDecider$jvmcore_modules_client(
      ReaderFeatureFlagsProvider readerFeatureFlagsProvider) {
    // A null from the module method is raised as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RequestCompressionDeciderModule.INSTANCE.provideFlaggedRequestCompressionDecider$jvmcore_modules_client(readerFeatureFlagsProvider));
  }
}
