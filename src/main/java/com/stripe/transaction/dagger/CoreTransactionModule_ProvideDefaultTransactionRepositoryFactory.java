/*
 * Builds a DefaultTransactionRepository for the Dagger graph from three providers: a settings
 * repository, a cancelable-operation event listener and a logger factory. Each get call pulls a
 * value from every provider and hands them to the shared CoreTransactionModule.INSTANCE. Any reuse
 * or scoping therefore depends on the providers and the enclosing component, not on this class.
 * The static method lets callers skip the factory and pass the dependencies directly.
 */
package com.stripe.transaction.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.transaction.CancelableOperationEventListener;
import com.stripe.transaction.DefaultTransactionRepository;
import com.stripe.transaction.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible"
})
public final class CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory implements Factory<DefaultTransactionRepository> {
  // The providers are read lazily, so nothing is resolved until get runs.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.cancelableOperationEventListenerProvider = cancelableOperationEventListenerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultTransactionRepository get() {
    // Arguments are evaluated left to right, so settings are resolved before the listener and the
    // logger factory, and a throwing provider stops the later ones from being asked.
    return provideDefaultTransactionRepository(settingsRepositoryProvider.get(), cancelableOperationEventListenerProvider.get(), loggerFactoryProvider.get());
  }

  public static CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CancelableOperationEventListener> cancelableOperationEventListenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory(settingsRepositoryProvider, cancelableOperationEventListenerProvider, loggerFactoryProvider);
  }

  public static DefaultTransactionRepository provideDefaultTransactionRepository(
      SettingsRepository settingsRepository,
      CancelableOperationEventListener cancelableOperationEventListener,
      LoggerFactory loggerFactory) {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CoreTransactionModule.INSTANCE.provideDefaultTransactionRepository(settingsRepository, cancelableOperationEventListener, loggerFactory));
  }
}
