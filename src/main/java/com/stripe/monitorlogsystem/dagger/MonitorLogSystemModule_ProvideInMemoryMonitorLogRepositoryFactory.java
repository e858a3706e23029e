/*
 * Supplies the InMemoryMonitorLogRepository by calling the stored module instance, which needs no
 * other dependencies. get forwards to the static provide method, which throws NullPointerException
 * if the module returns null.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory implements Factory<InMemoryMonitorLogRepository> {
  /**
   * Unlike the modules reached through INSTANCE elsewhere here, this module is an object passed in
   * at create time and reused for every get call.
   */
  private final MonitorLogSystemModule module;

  private MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory(
      MonitorLogSystemModule module) {
    this.module = module;
  }

  @Override
  public InMemoryMonitorLogRepository get() {
    return provideInMemoryMonitorLogRepository(module);
  }

  public static MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory create(
      MonitorLogSystemModule module) {
    return new MonitorLogSystemModule_ProvideInMemoryMonitorLogRepositoryFactory(module);
  }

  public static InMemoryMonitorLogRepository provideInMemoryMonitorLogRepository(
      MonitorLogSystemModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryMonitorLogRepository());
  }
}
