/*
 * Supplies a SqlDelightDatabaseFileContext by passing an Android Context to the module's
 * provideSqlDelightDatabaseFileContext. Its result is the input type that the directory-provider
 * factory in this package takes. Each get call reads the context provider and calls the module
 * again, and the factory keeps no state beyond the module and that provider.
 */
package com.stripe.core.sqldelight.dagger;

import android.content.Context;

import com.stripe.sqldelight.SqlDelightDatabaseFileContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory implements Factory<SqlDelightDatabaseFileContext> {
  private final AndroidSqlDelightModule module;

  private final Provider<Context> contextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlDelightDatabaseFileContext get() {
    return provideSqlDelightDatabaseFileContext(module, contextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory create(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDatabaseFileContextFactory(module, contextProvider);
  }

  public static SqlDelightDatabaseFileContext provideSqlDelightDatabaseFileContext(
      AndroidSqlDelightModule instance, Context context) {
    // A null return from the module becomes a NullPointerException here and is never handed back
    // as a result.
    return Preconditions.checkNotNullFromProvides(instance.provideSqlDelightDatabaseFileContext(context));
  }
}
