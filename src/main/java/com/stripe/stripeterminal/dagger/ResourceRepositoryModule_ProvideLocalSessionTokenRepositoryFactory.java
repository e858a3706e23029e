/*
 * Builds a LocalSessionTokenRepository for Dagger by taking five dependencies from their providers
 * and handing them to ResourceRepositoryModule.INSTANCE. A call to get() resolves each provider
 * and passes the values to the static provide method. That method delegates to the module and
 * checks the result for null. The constructor is private, so factories are made through create().
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.jvmcore.offlinemode.storage.OfflineKeyValueStore;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.offlinemode.cipher.OfflineAesKeyProvider;
import com.stripe.offlinemode.cipher.OfflineCipherProvider;
import com.stripe.offlinemode.storage.OfflineDatabaseProvider;
import com.stripe.stripeterminal.internal.common.resourcerepository.LocalSessionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourceRepositoryModule_ProvideLocalSessionTokenRepositoryFactory implements Factory<LocalSessionTokenRepository> {
  private final Provider<OfflineDatabaseProvider> offlineDatabaseProvider;

  private final Provider<OfflineCipherProvider> cipherProvider;

  private final Provider<OfflineAesKeyProvider> keyProvider;

  private final Provider<OfflineKeyValueStore> offlineKeyValueStoreProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private ResourceRepositoryModule_ProvideLocalSessionTokenRepositoryFactory(
      Provider<OfflineDatabaseProvider> offlineDatabaseProvider,
      Provider<OfflineCipherProvider> cipherProvider, Provider<OfflineAesKeyProvider> keyProvider,
      Provider<OfflineKeyValueStore> offlineKeyValueStoreProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.offlineDatabaseProvider = offlineDatabaseProvider;
    this.cipherProvider = cipherProvider;
    this.keyProvider = keyProvider;
    this.offlineKeyValueStoreProvider = offlineKeyValueStoreProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public LocalSessionTokenRepository get() {
    // Each call resolves all five providers again, in argument order: database, cipher, key,
    // key-value store, then logger factory. Whether the returned repository is reused depends on
    // the providers and the module, not on this factory.
    return provideLocalSessionTokenRepository(offlineDatabaseProvider.get(), cipherProvider.get(), keyProvider.get(), offlineKeyValueStoreProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Used in place of the private constructor. It only stores the providers and resolves none of
   * them, so building the factory creates no dependency.
   */
  public static ResourceRepositoryModule_ProvideLocalSessionTokenRepositoryFactory create(
      Provider<OfflineDatabaseProvider> offlineDatabaseProvider,
      Provider<OfflineCipherProvider> cipherProvider, Provider<OfflineAesKeyProvider> keyProvider,
      Provider<OfflineKeyValueStore> offlineKeyValueStoreProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ResourceRepositoryModule_ProvideLocalSessionTokenRepositoryFactory(offlineDatabaseProvider, cipherProvider, keyProvider, offlineKeyValueStoreProvider, loggerFactoryProvider);
  }

  public static LocalSessionTokenRepository provideLocalSessionTokenRepository(
      OfflineDatabaseProvider offlineDatabaseProvider, OfflineCipherProvider cipherProvider,
      OfflineAesKeyProvider keyProvider, OfflineKeyValueStore offlineKeyValueStore,
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(ResourceRepositoryModule.INSTANCE.provideLocalSessionTokenRepository(offlineDatabaseProvider, cipherProvider, keyProvider, offlineKeyValueStore, loggerFactory));
  }
}
