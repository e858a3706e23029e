/*
 * Builds the gift card operation state machine for Dagger: each of the seven state handlers is
 * provided as a singleton constructed from the injected GiftCardEventDelegate, so all of them
 * report through that delegate. The state machine provider then takes those same handler instances
 * plus a LoggerFactory and hands them to DefaultGiftCardOperationStateMachine, exposing it only
 * through the GiftCardOperationStateMachine interface. Because every provider is scoped with
 * Singleton, a component builds each handler once, and anything else that injects a handler
 * receives the instance the state machine holds.
 */
package com.stripe.giftcards.dagger

import com.stripe.giftcards.AwaitingCardSwipeHandler
import com.stripe.giftcards.ConfigureReaderHandler
import com.stripe.giftcards.DefaultGiftCardOperationStateMachine
import com.stripe.giftcards.EmptyHandler
import com.stripe.giftcards.ExecutingOperationHandler
import com.stripe.giftcards.FinishedHandler
import com.stripe.giftcards.GiftCardEventDelegate
import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.giftcards.ManualEntryNumberHandler
import com.stripe.giftcards.ManualEntryPinHandler
import com.stripe.logging.terminal.log.LoggerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Declared as an object, so Dagger calls these providers statically without creating a module
 * instance.
 */
@Module
internal object GiftCardOperationStateMachineModule {

    /**
     * Singleton ties the instance to the component's lifetime; removing it would give the state
     * machine and other injectors separate handlers.
     */
    @Provides
    @Singleton
    fun providesEmptyHandler(eventDelegate: GiftCardEventDelegate): EmptyHandler {
        return EmptyHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesConfigureReaderHandler(eventDelegate: GiftCardEventDelegate): ConfigureReaderHandler {
        return ConfigureReaderHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesAwaitingCardSwipeHandler(eventDelegate: GiftCardEventDelegate): AwaitingCardSwipeHandler {
        return AwaitingCardSwipeHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesManualEntryNumberHandler(eventDelegate: GiftCardEventDelegate): ManualEntryNumberHandler {
        return ManualEntryNumberHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesManualEntryPinHandler(eventDelegate: GiftCardEventDelegate): ManualEntryPinHandler {
        return ManualEntryPinHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesExecutingOperationHandler(eventDelegate: GiftCardEventDelegate): ExecutingOperationHandler {
        return ExecutingOperationHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesFinishedHandler(eventDelegate: GiftCardEventDelegate): FinishedHandler {
        return FinishedHandler(eventDelegate)
    }

    @Provides
    @Singleton
    fun providesGiftCardOperationStateMachine(
        emptyHandler: EmptyHandler,
        configureReaderHandler: ConfigureReaderHandler,
        awaitingCardSwipeHandler: AwaitingCardSwipeHandler,
        manualEntryNumberHandler: ManualEntryNumberHandler,
        manualEntryPinHandler: ManualEntryPinHandler,
        executingOperationHandler: ExecutingOperationHandler,
        finishedHandler: FinishedHandler,
        loggerFactory: LoggerFactory,
    ): GiftCardOperationStateMachine {
        // Arguments are passed by name, so the provider's parameter order need not match the
        // constructor; the logger is created here for the default implementation's class rather
        // than injected directly.
        return DefaultGiftCardOperationStateMachine(
            emptyHandler = emptyHandler,
            configureReaderHandler = configureReaderHandler,
            awaitingCardSwipeHandler = awaitingCardSwipeHandler,
            manualEntryNumberHandler = manualEntryNumberHandler,
            manualEntryPinHandler = manualEntryPinHandler,
            executingOperationHandler = executingOperationHandler,
            finishedHandler = finishedHandler,
            logger = loggerFactory.create(DefaultGiftCardOperationStateMachine::class),
        )
    }
}
