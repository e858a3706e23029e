/*
 * Supplies a SqliteFeatureFlagRepository from a SqliteFeatureFlagRepositoryFactory and the reader
 * feature flags. get() resolves the factory dependency immediately. The flags, by contrast, are
 * passed on as an unresolved provider, so the module decides if and when ReaderFeatureFlags are
 * fetched.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.batchdispatcher.SqliteFeatureFlagRepository;
import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqliteFeatureFlagRepositoryForSdkModule_ProvideSqliteFeatureFlagRepositoryFactory implements Factory<SqliteFeatureFlagRepository> {
  private final Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider;

  /**
   * Kept as a provider and never resolved anywhere in this class.
   */
  private final Provider<ReaderFeatureFlags> readerFeatureFlagsProvider;

  private SqliteFeatureFlagRepositoryForSdkModule_ProvideSqliteFeatureFlagRepositoryFactory(
      Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider,
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    this.factoryProvider = factoryProvider;
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public SqliteFeatureFlagRepository get() {
    // Only factoryProvider is resolved here. The flags provider is forwarded as is, so no
    // ReaderFeatureFlags value is fetched during this call.
    return provideSqliteFeatureFlagRepository(factoryProvider.get(), readerFeatureFlagsProvider);
  }

  public static SqliteFeatureFlagRepositoryForSdkModule_ProvideSqliteFeatureFlagRepositoryFactory create(
      Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider,
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    return new SqliteFeatureFlagRepositoryForSdkModule_ProvideSqliteFeatureFlagRepositoryFactory(factoryProvider, readerFeatureFlagsProvider);
  }

  /**
   * The parameter is declared as javax.inject.Provider, and the dagger.internal.Provider field is
   * accepted where it is passed. A null module result throws a NullPointerException.
   */
  public static SqliteFeatureFlagRepository provideSqliteFeatureFlagRepository(
      SqliteFeatureFlagRepositoryFactory factory,
      javax.inject.Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    return Preconditions.checkNotNullFromProvides(SqliteFeatureFlagRepositoryForSdkModule.INSTANCE.provideSqliteFeatureFlagRepository(factory, readerFeatureFlagsProvider));
  }
}
