/*
 * Supplies the ManualEntryNumberHandler, one of the seven handlers that the gift card
 * state-machine factory in this package takes, by passing a GiftCardEventDelegate to
 * providesManualEntryNumberHandler on the module singleton INSTANCE. get reads the delegate
 * provider on each call and goes through the static method, which callers can also use directly.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.GiftCardEventDelegate;
import com.stripe.giftcards.ManualEntryNumberHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesManualEntryNumberHandlerFactory implements Factory<ManualEntryNumberHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesManualEntryNumberHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public ManualEntryNumberHandler get() {
    return providesManualEntryNumberHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesManualEntryNumberHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesManualEntryNumberHandlerFactory(eventDelegateProvider);
  }

  public static ManualEntryNumberHandler providesManualEntryNumberHandler(
      GiftCardEventDelegate eventDelegate) {
    // Throws a NullPointerException rather than returning a null handler from the module.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesManualEntryNumberHandler(eventDelegate));
  }
}
