/*
 * Supplies the FinishedHandler for the gift card state machine from a GiftCardEventDelegate,
 * through providesFinishedHandler on the module singleton INSTANCE. create stores only the
 * delegate provider. Each get call reads that provider and calls the module again, and nothing is
 * cached in this factory.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.FinishedHandler;
import com.stripe.giftcards.GiftCardEventDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesFinishedHandlerFactory implements Factory<FinishedHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesFinishedHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public FinishedHandler get() {
    return providesFinishedHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesFinishedHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesFinishedHandlerFactory(eventDelegateProvider);
  }

  public static FinishedHandler providesFinishedHandler(GiftCardEventDelegate eventDelegate) {
    // A null from the module is rejected with a NullPointerException, so the state machine never
    // receives a null finished handler.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesFinishedHandler(eventDelegate));
  }
}
