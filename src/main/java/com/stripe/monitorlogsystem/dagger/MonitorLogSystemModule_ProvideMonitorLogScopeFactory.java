/*
 * Supplies a CoroutineScope that the stored module builds from a CoroutineDispatcher. get resolves
 * the dispatcher on each call, and the static provide method forwards it to the module. That
 * method throws NullPointerException if the returned scope is null.
 */
package com.stripe.monitorlogsystem.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MonitorLogSystemModule_ProvideMonitorLogScopeFactory implements Factory<CoroutineScope> {
  private final MonitorLogSystemModule module;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private MonitorLogSystemModule_ProvideMonitorLogScopeFactory(MonitorLogSystemModule module,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Every get makes a new module call; whether repeated calls share one scope depends on the
    // module and on any scoping wrapped around this factory.
    return provideMonitorLogScope(module, ioDispatcherProvider.get());
  }

  public static MonitorLogSystemModule_ProvideMonitorLogScopeFactory create(
      MonitorLogSystemModule module, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MonitorLogSystemModule_ProvideMonitorLogScopeFactory(module, ioDispatcherProvider);
  }

  public static CoroutineScope provideMonitorLogScope(MonitorLogSystemModule instance,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonitorLogScope(ioDispatcher));
  }
}
