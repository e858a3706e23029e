/*
 * Supplies a SqlDelightDatabaseDirectoryProvider that the module builds from a
 * SqlDelightDatabaseFileContext. That context type is what the file-context factory in this
 * package produces. Each get call fetches the context from its provider and asks the module again,
 * and no instance is kept here.
 */
package com.stripe.core.sqldelight.dagger;

import com.stripe.sqldelight.SqlDelightDatabaseDirectoryProvider;
import com.stripe.sqldelight.SqlDelightDatabaseFileContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory implements Factory<SqlDelightDatabaseDirectoryProvider> {
  private final AndroidSqlDelightModule module;

  /**
   * Source of the file context that is passed to the module on every get call.
   */
  private final Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory(
      AndroidSqlDelightModule module,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    this.module = module;
    this.databaseFileContextProvider = databaseFileContextProvider;
  }

  @Override
  public SqlDelightDatabaseDirectoryProvider get() {
    // The context is fetched before the module is called, so any failure while producing it
    // surfaces from this get.
    return provideSqlDelightDatabaseDirectoryProvider(module, databaseFileContextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory create(
      AndroidSqlDelightModule module,
      Provider<SqlDelightDatabaseFileContext> databaseFileContextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDatabaseDirectoryProviderFactory(module, databaseFileContextProvider);
  }

  public static SqlDelightDatabaseDirectoryProvider provideSqlDelightDatabaseDirectoryProvider(
      AndroidSqlDelightModule instance, SqlDelightDatabaseFileContext databaseFileContext) {
    // A null from the module becomes a NullPointerException here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSqlDelightDatabaseDirectoryProvider(databaseFileContext));
  }
}
