/*
 * Creates a DefaultReaderInfoPoller from a coroutine dispatcher, a Clock and a LoggerFactory,
 * leaving construction to the module's shared INSTANCE. All three providers are resolved on every
 * get(), and nothing is cached here. This factory returns the concrete DefaultReaderInfoPoller
 * type, while the polling manager factory in this package asks for a ReaderInfoPoller.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.polling.DefaultReaderInfoPoller;
import com.stripe.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReaderPollingModule_ProvideDefaultReaderInfoPollerFactory implements Factory<DefaultReaderInfoPoller> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private ReaderPollingModule_ProvideDefaultReaderInfoPollerFactory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.clockProvider = clockProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultReaderInfoPoller get() {
    // Java evaluates arguments left to right. If the dispatcher provider throws, the clock and
    // logger factory providers are never called.
    return provideDefaultReaderInfoPoller(dispatcherProvider.get(), clockProvider.get(), loggerFactoryProvider.get());
  }

  public static ReaderPollingModule_ProvideDefaultReaderInfoPollerFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Clock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ReaderPollingModule_ProvideDefaultReaderInfoPollerFactory(dispatcherProvider, clockProvider, loggerFactoryProvider);
  }

  public static DefaultReaderInfoPoller provideDefaultReaderInfoPoller(CoroutineDispatcher dispatcher,
      Clock clock, LoggerFactory loggerFactory) {
    // A null poller from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ReaderPollingModule.INSTANCE.provideDefaultReaderInfoPoller(dispatcher, clock, loggerFactory));
  }
}
