/*
 * Supplies the SqlDelight DriverFactory by passing an Android Context to the module's
 * provideSqlDelightDriverFactory. The create method pairs the module with the context provider.
 * Each get call fetches the context and calls the module once, so repeated calls can yield
 * separate objects unless the module itself reuses one.
 */
package com.stripe.core.sqldelight.dagger;

import android.content.Context;

import com.stripe.sqldelight.DriverFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory implements Factory<DriverFactory> {
  private final AndroidSqlDelightModule module;

  private final Provider<Context> contextProvider;

  private AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DriverFactory get() {
    return provideSqlDelightDriverFactory(module, contextProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory create(
      AndroidSqlDelightModule module, Provider<Context> contextProvider) {
    return new AndroidSqlDelightModule_ProvideSqlDelightDriverFactoryFactory(module, contextProvider);
  }

  public static DriverFactory provideSqlDelightDriverFactory(AndroidSqlDelightModule instance,
      Context context) {
    // Rejects a null from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideSqlDelightDriverFactory(context));
  }
}
