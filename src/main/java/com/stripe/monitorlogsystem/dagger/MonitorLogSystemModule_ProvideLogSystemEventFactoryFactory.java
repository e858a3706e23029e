/*
 * Supplies the MonitorLogEventFactory that the module builds from a UuidGenerator. get resolves
 * the generator from its provider on every call. It passes the generator and the stored module to
 * the static provide method, which forwards to the module and throws NullPointerException on a
 * null result.
 */
package com.stripe.monitorlogsystem.dagger;

import com.stripe.monitorlogsystem.MonitorLogEventFactory;
import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory implements Factory<MonitorLogEventFactory> {
  private final MonitorLogSystemModule module;

  private final Provider<UuidGenerator> generatorProvider;

  private MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(
      MonitorLogSystemModule module, Provider<UuidGenerator> generatorProvider) {
    this.module = module;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public MonitorLogEventFactory get() {
    return provideLogSystemEventFactory(module, generatorProvider.get());
  }

  public static MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory create(
      MonitorLogSystemModule module, Provider<UuidGenerator> generatorProvider) {
    return new MonitorLogSystemModule_ProvideLogSystemEventFactoryFactory(module, generatorProvider);
  }

  /**
   * Callable without a factory instance: any caller holding the module and a generator gets the
   * same null-checked result.
   */
  public static MonitorLogEventFactory provideLogSystemEventFactory(
      MonitorLogSystemModule instance, UuidGenerator generator) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogSystemEventFactory(generator));
  }
}
