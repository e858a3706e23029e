/*
 * Supplies a RootCertificatesFactory on request. get reads the flag from the injected Boolean
 * provider and passes it to the static provide method, which calls the shared HttpTlsModule
 * instance and rejects a null result.
 */
package com.stripe.jvmcore.httptls.dagger;

import com.stripe.jvmcore.httptls.RootCertificatesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HttpTlsModule_ProvideRootCertificatesFactory$jvmcore_modules_httptlsFactory implements Factory<RootCertificatesFactory> {
  /**
   * Read again on each get call. The Boolean is unboxed into a primitive parameter, so a null
   * value throws NullPointerException.
   */
  private final Provider<Boolean> isTtpIncludedProvider;

  private HttpTlsModule_ProvideRootCertificatesFactory$jvmcore_modules_httptlsFactory(
      Provider<Boolean> isTtpIncludedProvider) {
    this.isTtpIncludedProvider = isTtpIncludedProvider;
  }

  @Override
  public RootCertificatesFactory get() {
    return provideRootCertificatesFactory$jvmcore_modules_httptls(isTtpIncludedProvider.get());
  }

  public static HttpTlsModule_ProvideRootCertificatesFactory$jvmcore_modules_httptlsFactory create(
      Provider<Boolean> isTtpIncludedProvider) {
    return new HttpTlsModule_ProvideRootCertificatesFactory$jvmcore_modules_httptlsFactory(isTtpIncludedProvider);
  }

  public static RootCertificatesFactory provideRootCertificatesFactory$jvmcore_modules_httptls(
      boolean isTtpIncluded) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HttpTlsModule.INSTANCE.provideRootCertificatesFactory$jvmcore_modules_httptls(isTtpIncluded));
  }
}
