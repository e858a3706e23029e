/*
 * Supplies an ActivationBackend by pulling a resource repository, an adapter and an activation
 * backend factory from their providers and passing them to
 * TerminalSessionModule.INSTANCE.provideActivationBackend. The constructor is private, so create
 * is the only way to build this factory. The static provideActivationBackend lets callers that
 * already hold the three objects skip the providers.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.dagger;

import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackend;
import com.stripe.stripeterminal.internal.common.terminalsession.activate.ActivationBackendFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TerminalSessionModule_ProvideActivationBackendFactory implements Factory<ActivationBackend> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<ActivationBackendFactory> activationBackendFactoryProvider;

  private TerminalSessionModule_ProvideActivationBackendFactory(
      Provider<ResourceRepository> resourceRepositoryProvider, Provider<Adapter> adapterProvider,
      Provider<ActivationBackendFactory> activationBackendFactoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.adapterProvider = adapterProvider;
    this.activationBackendFactoryProvider = activationBackendFactoryProvider;
  }

  @Override
  public ActivationBackend get() {
    // Each call asks every provider again and calls the module again. This class keeps no backend
    // between calls.
    return provideActivationBackend(resourceRepositoryProvider.get(), adapterProvider.get(), activationBackendFactoryProvider.get());
  }

  public static TerminalSessionModule_ProvideActivationBackendFactory create(
      Provider<ResourceRepository> resourceRepositoryProvider, Provider<Adapter> adapterProvider,
      Provider<ActivationBackendFactory> activationBackendFactoryProvider) {
    return new TerminalSessionModule_ProvideActivationBackendFactory(resourceRepositoryProvider, adapterProvider, activationBackendFactoryProvider);
  }

  public static ActivationBackend provideActivationBackend(ResourceRepository resourceRepository,
      Adapter adapter, ActivationBackendFactory activationBackendFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // neither get nor this method ever hands out a null backend.
    return Preconditions.checkNotNullFromProvides(TerminalSessionModule.INSTANCE.provideActivationBackend(resourceRepository, adapter, activationBackendFactory));
  }
}
