/*
 * Provides a RemotePosInfoFactory by resolving a LoggerFactory and a UuidGenerator and passing
 * them to a RemotePosInfoFactoryModule object supplied at creation. The module is kept for the
 * factory's lifetime and asked again on each get(). Whether callers share one RemotePosInfoFactory
 * depends on the module and on how this factory is used, not on anything stored here.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.terminal.api.RemotePosInfoFactory;
import com.stripe.uuid.UuidGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemotePosInfoFactoryModule_ProvideRemotePosInfoFactoryFactory implements Factory<RemotePosInfoFactory> {
  /**
   * Held as an object rather than reached through a static INSTANCE, so whoever calls create()
   * chooses which module object builds the result.
   */
  private final RemotePosInfoFactoryModule module;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<UuidGenerator> uuidGeneratorProvider;

  private RemotePosInfoFactoryModule_ProvideRemotePosInfoFactoryFactory(
      RemotePosInfoFactoryModule module, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<UuidGenerator> uuidGeneratorProvider) {
    this.module = module;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.uuidGeneratorProvider = uuidGeneratorProvider;
  }

  @Override
  public RemotePosInfoFactory get() {
    return provideRemotePosInfoFactory(module, loggerFactoryProvider.get(), uuidGeneratorProvider.get());
  }

  public static RemotePosInfoFactoryModule_ProvideRemotePosInfoFactoryFactory create(
      RemotePosInfoFactoryModule module, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<UuidGenerator> uuidGeneratorProvider) {
    return new RemotePosInfoFactoryModule_ProvideRemotePosInfoFactoryFactory(module, loggerFactoryProvider, uuidGeneratorProvider);
  }

  public static RemotePosInfoFactory provideRemotePosInfoFactory(RemotePosInfoFactoryModule instance,
      LoggerFactory loggerFactory, UuidGenerator uuidGenerator) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRemotePosInfoFactory(loggerFactory, uuidGenerator));
  }
}
