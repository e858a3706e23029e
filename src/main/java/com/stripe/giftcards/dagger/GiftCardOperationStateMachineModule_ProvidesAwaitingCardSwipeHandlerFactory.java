/*
 * Supplies the AwaitingCardSwipeHandler by passing a GiftCardEventDelegate to
 * providesAwaitingCardSwipeHandler on the module's singleton INSTANCE. This handler type is one of
 * the seven handlers that the state-machine factory in this package consumes. Each get call reads
 * the delegate provider and calls the module again.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.AwaitingCardSwipeHandler;
import com.stripe.giftcards.GiftCardEventDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesAwaitingCardSwipeHandlerFactory implements Factory<AwaitingCardSwipeHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesAwaitingCardSwipeHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public AwaitingCardSwipeHandler get() {
    return providesAwaitingCardSwipeHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesAwaitingCardSwipeHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesAwaitingCardSwipeHandlerFactory(eventDelegateProvider);
  }

  public static AwaitingCardSwipeHandler providesAwaitingCardSwipeHandler(
      GiftCardEventDelegate eventDelegate) {
    // A null handler from the module throws a NullPointerException instead of reaching the state
    // machine.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesAwaitingCardSwipeHandler(eventDelegate));
  }
}
