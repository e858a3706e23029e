/*
 * Supplies a RunDbOperation by reading the debug-build flag from a provider and handing it to the
 * module's provideRunDbOperation. The static create builds the factory. Each get call then reads
 * the flag again and calls the module again, and nothing is cached here.
 */
package com.stripe.core.sqldelight.dagger;

import com.stripe.sqldelight.RunDbOperation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidSqlDelightModule_ProvideRunDbOperationFactory implements Factory<RunDbOperation> {
  private final AndroidSqlDelightModule module;

  private final Provider<Boolean> isDebugBuildProvider;

  private AndroidSqlDelightModule_ProvideRunDbOperationFactory(AndroidSqlDelightModule module,
      Provider<Boolean> isDebugBuildProvider) {
    this.module = module;
    this.isDebugBuildProvider = isDebugBuildProvider;
  }

  @Override
  public RunDbOperation get() {
    // The Boolean from the provider is unboxed here, so a null flag throws before the module is
    // reached.
    return provideRunDbOperation(module, isDebugBuildProvider.get());
  }

  public static AndroidSqlDelightModule_ProvideRunDbOperationFactory create(
      AndroidSqlDelightModule module, Provider<Boolean> isDebugBuildProvider) {
    return new AndroidSqlDelightModule_ProvideRunDbOperationFactory(module, isDebugBuildProvider);
  }

  public static RunDbOperation provideRunDbOperation(AndroidSqlDelightModule instance,
      boolean isDebugBuild) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideRunDbOperation(isDebugBuild));
  }
}
