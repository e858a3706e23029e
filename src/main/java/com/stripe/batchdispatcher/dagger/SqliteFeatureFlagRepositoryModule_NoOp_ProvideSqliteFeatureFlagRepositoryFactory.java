/*
 * Supplies a SqliteFeatureFlagRepository by way of the NoOp variant of
 * SqliteFeatureFlagRepositoryModule. get() resolves a SqliteFeatureFlagRepositoryFactory from the
 * stored provider. It passes that factory to the static provide method, which calls the module
 * singleton and rejects a null result.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.SqliteFeatureFlagRepository;
import com.stripe.batchdispatcher.SqliteFeatureFlagRepositoryFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactory implements Factory<SqliteFeatureFlagRepository> {
  private final Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider;

  private SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactory(
      Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SqliteFeatureFlagRepository get() {
    // Nothing is cached here. Each call resolves the factory again and asks the module again, so
    // any reuse of one repository depends on the provider and the module.
    return provideSqliteFeatureFlagRepository(factoryProvider.get());
  }

  public static SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactory create(
      Provider<SqliteFeatureFlagRepositoryFactory> factoryProvider) {
    return new SqliteFeatureFlagRepositoryModule_NoOp_ProvideSqliteFeatureFlagRepositoryFactory(factoryProvider);
  }

  public static SqliteFeatureFlagRepository provideSqliteFeatureFlagRepository(
      SqliteFeatureFlagRepositoryFactory factory) {
    return Preconditions.checkNotNullFromProvides(SqliteFeatureFlagRepositoryModule.NoOp.INSTANCE.provideSqliteFeatureFlagRepository(factory));
  }
}
