/*
 * Constructs AuthenticatedRestClient instances. get wraps the two RestClient providers in Lazy
 * handles and resolves the user agent, version header and transaction repository providers
 * immediately, then passes all five to the constructor through newInstance. Building this factory
 * goes through create, because the constructor is private.
 */
package com.stripe.jvmcore.restclient;

import com.stripe.jvmcore.environment.LegacyStripeVersionHeaderProvider;
import com.stripe.jvmcore.environment.UserAgentProvider;
import com.stripe.restclient.CoreTransactionRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticatedRestClient_Factory implements Factory<AuthenticatedRestClient> {
  /**
   * Kept as a provider rather than a resolved value, so that get can wrap it lazily. The files
   * client below is handled the same way.
   */
  private final Provider<RestClient> baseRestClientProvider;

  private final Provider<RestClient> baseFilesRestClientProvider;

  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider;

  private final Provider<CoreTransactionRepository> transactionRepositoryProvider;

  private AuthenticatedRestClient_Factory(Provider<RestClient> baseRestClientProvider,
      Provider<RestClient> baseFilesRestClientProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider,
      Provider<CoreTransactionRepository> transactionRepositoryProvider) {
    this.baseRestClientProvider = baseRestClientProvider;
    this.baseFilesRestClientProvider = baseFilesRestClientProvider;
    this.userAgentProvider = userAgentProvider;
    this.legacyStripeVersionHeaderProvider = legacyStripeVersionHeaderProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public AuthenticatedRestClient get() {
    // DoubleCheck.lazy defers each RestClient until the client first calls get on its handle, then
    // memoizes that one value for the handle's lifetime. A new pair of Lazy handles is made per
    // get call, so two clients built here do not share memoized instances through them.
    return newInstance(DoubleCheck.lazy(baseRestClientProvider), DoubleCheck.lazy(baseFilesRestClientProvider), userAgentProvider.get(), legacyStripeVersionHeaderProvider.get(), transactionRepositoryProvider.get());
  }

  public static AuthenticatedRestClient_Factory create(
      Provider<RestClient> baseRestClientProvider,
      Provider<RestClient> baseFilesRestClientProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<LegacyStripeVersionHeaderProvider> legacyStripeVersionHeaderProvider,
      Provider<CoreTransactionRepository> transactionRepositoryProvider) {
    return new AuthenticatedRestClient_Factory(baseRestClientProvider, baseFilesRestClientProvider, userAgentProvider, legacyStripeVersionHeaderProvider, transactionRepositoryProvider);
  }

  /**
   * Direct constructor path for callers holding ready values. It takes Lazy handles for the two
   * rest clients and plain objects for the rest.
   */
  public static AuthenticatedRestClient newInstance(Lazy<RestClient> baseRestClient,
      Lazy<RestClient> baseFilesRestClient, UserAgentProvider userAgent,
      LegacyStripeVersionHeaderProvider legacyStripeVersionHeader,
      CoreTransactionRepository transactionRepository) {
    return new AuthenticatedRestClient(baseRestClient, baseFilesRestClient, userAgent, legacyStripeVersionHeader, transactionRepository);
  }
}
