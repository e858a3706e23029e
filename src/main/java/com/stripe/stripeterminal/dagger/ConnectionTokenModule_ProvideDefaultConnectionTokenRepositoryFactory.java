/*
 * Supplies a DefaultConnectionTokenRepository from five dependencies: a ConnectionTokenProvider,
 * an epoch function returning Long, an ExecutorService, a LoggerFactory and a fetch timeout in
 * milliseconds. get resolves every provider in declaration order and passes the values to the
 * ConnectionTokenModule singleton through the static method. That method returns the repository
 * only if it is non-null.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider;
import com.stripe.stripeterminal.internal.common.tokenrepositories.DefaultConnectionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;

public final class ConnectionTokenModule_ProvideDefaultConnectionTokenRepositoryFactory implements Factory<DefaultConnectionTokenRepository> {
  private final Provider<ConnectionTokenProvider> tokenProvider;

  /**
   * This provider supplies the function itself, not a timestamp; the factory never invokes it, so
   * the repository decides when the epoch is read.
   */
  private final Provider<Function0<Long>> epochProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * The timeout is a boxed Long here but a primitive long in the static method, so the value is
   * unboxed during get.
   */
  private final Provider<Long> connectionTokenFetchTimeoutMsProvider;

  private ConnectionTokenModule_ProvideDefaultConnectionTokenRepositoryFactory(
      Provider<ConnectionTokenProvider> tokenProvider, Provider<Function0<Long>> epochProvider,
      Provider<ExecutorService> executorProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Long> connectionTokenFetchTimeoutMsProvider) {
    this.tokenProvider = tokenProvider;
    this.epochProvider = epochProvider;
    this.executorProvider = executorProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.connectionTokenFetchTimeoutMsProvider = connectionTokenFetchTimeoutMsProvider;
  }

  @Override
  public DefaultConnectionTokenRepository get() {
    // If the timeout provider yields null, unboxing throws a NullPointerException here, after the
    // first four providers have already been queried; a value such as 5000L passes through as
    // 5000.
    return provideDefaultConnectionTokenRepository(tokenProvider.get(), epochProvider.get(), executorProvider.get(), loggerFactoryProvider.get(), connectionTokenFetchTimeoutMsProvider.get());
  }

  public static ConnectionTokenModule_ProvideDefaultConnectionTokenRepositoryFactory create(
      Provider<ConnectionTokenProvider> tokenProvider, Provider<Function0<Long>> epochProvider,
      Provider<ExecutorService> executorProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Long> connectionTokenFetchTimeoutMsProvider) {
    return new ConnectionTokenModule_ProvideDefaultConnectionTokenRepositoryFactory(tokenProvider, epochProvider, executorProvider, loggerFactoryProvider, connectionTokenFetchTimeoutMsProvider);
  }

  /**
   * This method accepts an already unboxed timeout, so direct callers cannot pass null for it.
   */
  public static DefaultConnectionTokenRepository provideDefaultConnectionTokenRepository(
      ConnectionTokenProvider connectionTokenProvider, Function0<Long> epoch,
      ExecutorService executor, LoggerFactory loggerFactory, long connectionTokenFetchTimeoutMs) {
    return Preconditions.checkNotNullFromProvides(ConnectionTokenModule.INSTANCE.provideDefaultConnectionTokenRepository(connectionTokenProvider, epoch, executor, loggerFactory, connectionTokenFetchTimeoutMs));
  }
}
