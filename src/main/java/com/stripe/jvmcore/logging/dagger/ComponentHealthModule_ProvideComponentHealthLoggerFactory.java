/*
 * Builds a ComponentHealthLogger on each get call. get pulls a current value from each of six
 * providers and hands them, with the module instance it holds, to the module's
 * provideComponentHealthLogger. The static create method is the only way to build this factory,
 * since the constructor is private. The static provide method lets callers that already hold the
 * values skip the providers. No instance is cached here, so repeated get calls invoke the module
 * method again each time.
 */
package com.stripe.jvmcore.logging.dagger;

import com.stripe.batchdispatcher.BatchDispatcher;
import com.stripe.batchdispatcher.SqliteFeatureFlagRepository;
import com.stripe.loggingmodels.ComponentHealthLogger;
import com.stripe.proto.api.gator.ProxyEventPb;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ComponentHealthModule_ProvideComponentHealthLoggerFactory implements Factory<ComponentHealthLogger> {
  /**
   * This is a held module object, not a provider: the same module instance serves every get call.
   */
  private final ComponentHealthModule module;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Both dispatcher providers carry a type named ProxyEventPb, but from different packages. This
   * one uses the imported gator type, and the field below spells out the fully qualified client
   * logger type to tell them apart.
   */
  private final Provider<BatchDispatcher<ProxyEventPb>> tapeBatchDispatcherProvider;

  private final Provider<BatchDispatcher<com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb>> sqlDelightBatchDispatcherProvider;

  private final Provider<SqliteFeatureFlagRepository> sqliteFeatureFlagRepositoryProvider;

  private ComponentHealthModule_ProvideComponentHealthLoggerFactory(ComponentHealthModule module,
      Provider<CoroutineScope> appScopeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<Clock> clockProvider,
      Provider<BatchDispatcher<ProxyEventPb>> tapeBatchDispatcherProvider,
      Provider<BatchDispatcher<com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb>> sqlDelightBatchDispatcherProvider,
      Provider<SqliteFeatureFlagRepository> sqliteFeatureFlagRepositoryProvider) {
    this.module = module;
    this.appScopeProvider = appScopeProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.clockProvider = clockProvider;
    this.tapeBatchDispatcherProvider = tapeBatchDispatcherProvider;
    this.sqlDelightBatchDispatcherProvider = sqlDelightBatchDispatcherProvider;
    this.sqliteFeatureFlagRepositoryProvider = sqliteFeatureFlagRepositoryProvider;
  }

  @Override
  public ComponentHealthLogger get() {
    // The providers are called left to right in argument order. Each one is asked again on every
    // get, so unscoped bindings yield fresh dependencies per call.
    return provideComponentHealthLogger(module, appScopeProvider.get(), coroutineDispatcherProvider.get(), clockProvider.get(), tapeBatchDispatcherProvider.get(), sqlDelightBatchDispatcherProvider.get(), sqliteFeatureFlagRepositoryProvider.get());
  }

  public static ComponentHealthModule_ProvideComponentHealthLoggerFactory create(
      ComponentHealthModule module, Provider<CoroutineScope> appScopeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider, Provider<Clock> clockProvider,
      Provider<BatchDispatcher<ProxyEventPb>> tapeBatchDispatcherProvider,
      Provider<BatchDispatcher<com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb>> sqlDelightBatchDispatcherProvider,
      Provider<SqliteFeatureFlagRepository> sqliteFeatureFlagRepositoryProvider) {
    return new ComponentHealthModule_ProvideComponentHealthLoggerFactory(module, appScopeProvider, coroutineDispatcherProvider, clockProvider, tapeBatchDispatcherProvider, sqlDelightBatchDispatcherProvider, sqliteFeatureFlagRepositoryProvider);
  }

  /**
   * Static entry point that takes ready values instead of providers. get funnels through it, so
   * both paths share the same null check.
   */
  public static ComponentHealthLogger provideComponentHealthLogger(ComponentHealthModule module,
      CoroutineScope appScope, CoroutineDispatcher coroutineDispatcher, Clock clock,
      BatchDispatcher<ProxyEventPb> tapeBatchDispatcher,
      BatchDispatcher<com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb> sqlDelightBatchDispatcher,
      SqliteFeatureFlagRepository sqliteFeatureFlagRepository) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideComponentHealthLogger(appScope, coroutineDispatcher, clock, tapeBatchDispatcher, sqlDelightBatchDispatcher, sqliteFeatureFlagRepository));
  }
}
