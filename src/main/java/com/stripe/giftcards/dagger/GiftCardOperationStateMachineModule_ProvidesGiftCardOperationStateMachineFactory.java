/*
 * Assembles the GiftCardOperationStateMachine from seven handlers and a LoggerFactory by passing
 * them to providesGiftCardOperationStateMachine on the module singleton INSTANCE. Each handler
 * type matches the output of a single-handler factory in this package, and those factories build
 * their handlers from a GiftCardEventDelegate. This factory takes them as providers and resolves
 * all eight only when get runs. create stores the providers, get reads them in constructor order
 * and calls the static provides method, and that method rejects a null result.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.AwaitingCardSwipeHandler;
import com.stripe.giftcards.ConfigureReaderHandler;
import com.stripe.giftcards.EmptyHandler;
import com.stripe.giftcards.ExecutingOperationHandler;
import com.stripe.giftcards.FinishedHandler;
import com.stripe.giftcards.GiftCardOperationStateMachine;
import com.stripe.giftcards.ManualEntryNumberHandler;
import com.stripe.giftcards.ManualEntryPinHandler;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesGiftCardOperationStateMachineFactory implements Factory<GiftCardOperationStateMachine> {
  /**
   * Providers are kept instead of values, so no handler or logger factory is built until get is
   * called.
   */
  private final Provider<EmptyHandler> emptyHandlerProvider;

  private final Provider<ConfigureReaderHandler> configureReaderHandlerProvider;

  private final Provider<AwaitingCardSwipeHandler> awaitingCardSwipeHandlerProvider;

  private final Provider<ManualEntryNumberHandler> manualEntryNumberHandlerProvider;

  private final Provider<ManualEntryPinHandler> manualEntryPinHandlerProvider;

  private final Provider<ExecutingOperationHandler> executingOperationHandlerProvider;

  private final Provider<FinishedHandler> finishedHandlerProvider;

  /**
   * LoggerFactory is the only dependency here that is not a state handler, and it is passed last
   * to the module.
   */
  private final Provider<LoggerFactory> loggerFactoryProvider;

  private GiftCardOperationStateMachineModule_ProvidesGiftCardOperationStateMachineFactory(
      Provider<EmptyHandler> emptyHandlerProvider,
      Provider<ConfigureReaderHandler> configureReaderHandlerProvider,
      Provider<AwaitingCardSwipeHandler> awaitingCardSwipeHandlerProvider,
      Provider<ManualEntryNumberHandler> manualEntryNumberHandlerProvider,
      Provider<ManualEntryPinHandler> manualEntryPinHandlerProvider,
      Provider<ExecutingOperationHandler> executingOperationHandlerProvider,
      Provider<FinishedHandler> finishedHandlerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.emptyHandlerProvider = emptyHandlerProvider;
    this.configureReaderHandlerProvider = configureReaderHandlerProvider;
    this.awaitingCardSwipeHandlerProvider = awaitingCardSwipeHandlerProvider;
    this.manualEntryNumberHandlerProvider = manualEntryNumberHandlerProvider;
    this.manualEntryPinHandlerProvider = manualEntryPinHandlerProvider;
    this.executingOperationHandlerProvider = executingOperationHandlerProvider;
    this.finishedHandlerProvider = finishedHandlerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public GiftCardOperationStateMachine get() {
    // All eight providers are read in the same order as the parameters of
    // providesGiftCardOperationStateMachine. A handler added to the module must be inserted at the
    // matching position here, in the fields and in create. Since each parameter has a distinct
    // type, a mismatch fails to compile rather than passing the wrong handler.
    return providesGiftCardOperationStateMachine(emptyHandlerProvider.get(), configureReaderHandlerProvider.get(), awaitingCardSwipeHandlerProvider.get(), manualEntryNumberHandlerProvider.get(), manualEntryPinHandlerProvider.get(), executingOperationHandlerProvider.get(), finishedHandlerProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and passes them straight through.
   * Because the constructor is private, this is how other classes obtain the factory.
   */
  public static GiftCardOperationStateMachineModule_ProvidesGiftCardOperationStateMachineFactory create(
      Provider<EmptyHandler> emptyHandlerProvider,
      Provider<ConfigureReaderHandler> configureReaderHandlerProvider,
      Provider<AwaitingCardSwipeHandler> awaitingCardSwipeHandlerProvider,
      Provider<ManualEntryNumberHandler> manualEntryNumberHandlerProvider,
      Provider<ManualEntryPinHandler> manualEntryPinHandlerProvider,
      Provider<ExecutingOperationHandler> executingOperationHandlerProvider,
      Provider<FinishedHandler> finishedHandlerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesGiftCardOperationStateMachineFactory(emptyHandlerProvider, configureReaderHandlerProvider, awaitingCardSwipeHandlerProvider, manualEntryNumberHandlerProvider, manualEntryPinHandlerProvider, executingOperationHandlerProvider, finishedHandlerProvider, loggerFactoryProvider);
  }

  public static GiftCardOperationStateMachine providesGiftCardOperationStateMachine(
      EmptyHandler emptyHandler, ConfigureReaderHandler configureReaderHandler,
      AwaitingCardSwipeHandler awaitingCardSwipeHandler,
      ManualEntryNumberHandler manualEntryNumberHandler,
      ManualEntryPinHandler manualEntryPinHandler,
      ExecutingOperationHandler executingOperationHandler, FinishedHandler finishedHandler,
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands a null state machine to its caller.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesGiftCardOperationStateMachine(emptyHandler, configureReaderHandler, awaitingCardSwipeHandler, manualEntryNumberHandler, manualEntryPinHandler, executingOperationHandler, finishedHandler, loggerFactory));
  }
}
