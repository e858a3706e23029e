/*
 * Supplies Dagger with a RemoteReaderResourceRepository built from a ProxyRemoteReaderController,
 * an ActivationAuthRepository and a LoggerFactory. create() stores the providers, and each get()
 * resolves them in that order. The values go to ResourceRepositoryModule.INSTANCE, and the
 * module's result passes Dagger's null check before it is handed back.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.remotereadercontrollers.ProxyRemoteReaderController;
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository;
import com.stripe.stripeterminal.internal.common.resourcerepository.RemoteReaderResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourceRepositoryModule_ProvideRemoteReaderResourceRepositoryFactory implements Factory<RemoteReaderResourceRepository> {
  private final Provider<ProxyRemoteReaderController> proxyRemoteReaderControllerProvider;

  private final Provider<ActivationAuthRepository> activationAuthRepositoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Private; create() is the only caller, and it passes the three providers in the order they are
   * stored.
   */
  private ResourceRepositoryModule_ProvideRemoteReaderResourceRepositoryFactory(
      Provider<ProxyRemoteReaderController> proxyRemoteReaderControllerProvider,
      Provider<ActivationAuthRepository> activationAuthRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.proxyRemoteReaderControllerProvider = proxyRemoteReaderControllerProvider;
    this.activationAuthRepositoryProvider = activationAuthRepositoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public RemoteReaderResourceRepository get() {
    // Every call resolves the controller, the activation auth repository and the logger factory
    // again. Whether the repository is shared across calls depends on the providers and the
    // module.
    return provideRemoteReaderResourceRepository(proxyRemoteReaderControllerProvider.get(), activationAuthRepositoryProvider.get(), loggerFactoryProvider.get());
  }

  public static ResourceRepositoryModule_ProvideRemoteReaderResourceRepositoryFactory create(
      Provider<ProxyRemoteReaderController> proxyRemoteReaderControllerProvider,
      Provider<ActivationAuthRepository> activationAuthRepositoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ResourceRepositoryModule_ProvideRemoteReaderResourceRepositoryFactory(proxyRemoteReaderControllerProvider, activationAuthRepositoryProvider, loggerFactoryProvider);
  }

  public static RemoteReaderResourceRepository provideRemoteReaderResourceRepository(
      ProxyRemoteReaderController proxyRemoteReaderController,
      ActivationAuthRepository activationAuthRepository, LoggerFactory loggerFactory) {
    // Delegates construction to the module singleton and throws a NullPointerException if it
    // returns null, so a missing repository fails at injection time.
    return Preconditions.checkNotNullFromProvides(ResourceRepositoryModule.INSTANCE.provideRemoteReaderResourceRepository(proxyRemoteReaderController, activationAuthRepository, loggerFactory));
  }
}
