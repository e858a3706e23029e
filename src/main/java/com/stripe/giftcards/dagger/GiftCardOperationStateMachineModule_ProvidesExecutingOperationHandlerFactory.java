/*
 * Supplies the ExecutingOperationHandler, one of the seven handlers fed into the gift card
 * state-machine factory in this package. get reads the GiftCardEventDelegate from its provider and
 * passes it to the static providesExecutingOperationHandler, which calls the module singleton
 * INSTANCE. Callers that already hold a delegate can call the static method directly.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.ExecutingOperationHandler;
import com.stripe.giftcards.GiftCardEventDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesExecutingOperationHandlerFactory implements Factory<ExecutingOperationHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesExecutingOperationHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public ExecutingOperationHandler get() {
    return providesExecutingOperationHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesExecutingOperationHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesExecutingOperationHandlerFactory(eventDelegateProvider);
  }

  public static ExecutingOperationHandler providesExecutingOperationHandler(
      GiftCardEventDelegate eventDelegate) {
    // A null return from the module raises a NullPointerException, so get never yields null.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesExecutingOperationHandler(eventDelegate));
  }
}
