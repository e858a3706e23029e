/*
 * Builds the ActivationAuthRepository from four collaborators: a connection token repository, a
 * local session token repository, a simulated offline mode repository and a LoggerFactory. get()
 * resolves all four from their providers and passes them to the module's shared INSTANCE, which
 * performs the construction. This class only wires providers and enforces a non-null result.
 * Because nothing is cached here, two get() calls ask the module twice. Any sharing of
 * repositories comes from how the providers given to create() behave.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.offlinemode.simoffline.SimulatedOfflineModeRepository;
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository;
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory implements Factory<ActivationAuthRepository> {
  private final Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider;

  private final Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider;

  private final Provider<SimulatedOfflineModeRepository> simulatedOfflineModeRepositoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory(
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider,
      Provider<SimulatedOfflineModeRepository> simulatedOfflineModeRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.connectionTokenRepositoryProvider = connectionTokenRepositoryProvider;
    this.localSessionTokenRepositoryProvider = localSessionTokenRepositoryProvider;
    this.simulatedOfflineModeRepositoryProvider = simulatedOfflineModeRepositoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ActivationAuthRepository get() {
    // Resolution runs left to right: the two token repositories first, then simulated offline
    // mode, then the logger factory. An exception from an earlier provider leaves the later ones
    // unrequested.
    return provideActivationAuthRepository(connectionTokenRepositoryProvider.get(), localSessionTokenRepositoryProvider.get(), simulatedOfflineModeRepositoryProvider.get(), loggerFactoryProvider.get());
  }

  public static ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory create(
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<LocalSessionTokenRepository> localSessionTokenRepositoryProvider,
      Provider<SimulatedOfflineModeRepository> simulatedOfflineModeRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ResourceRepositoryModule_ProvideActivationAuthRepositoryFactory(connectionTokenRepositoryProvider, localSessionTokenRepositoryProvider, simulatedOfflineModeRepositoryProvider, loggerFactoryProvider);
  }

  /**
   * Static entry point that can be called with already resolved objects, bypassing the providers
   * but keeping the null check.
   */
  public static ActivationAuthRepository provideActivationAuthRepository(
      ConnectionTokenRepository connectionTokenRepository,
      LocalSessionTokenRepository localSessionTokenRepository,
      SimulatedOfflineModeRepository simulatedOfflineModeRepository, LoggerFactory loggerFactory) {
    // A null from the module becomes a NullPointerException at the point of provision, rather than
    // later when the repository is first used.
    return Preconditions.checkNotNullFromProvides(ResourceRepositoryModule.INSTANCE.provideActivationAuthRepository(connectionTokenRepository, localSessionTokenRepository, simulatedOfflineModeRepository, loggerFactory));
  }
}
