/*
 * Supplies a ManualEntryPinHandler to Dagger. create wraps a provider of the event delegate. Each
 * get call pulls a delegate from that provider and hands it through the static helper to the
 * module's providesManualEntryPinHandler.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.GiftCardEventDelegate;
import com.stripe.giftcards.ManualEntryPinHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesManualEntryPinHandlerFactory implements Factory<ManualEntryPinHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesManualEntryPinHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public ManualEntryPinHandler get() {
    return providesManualEntryPinHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesManualEntryPinHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesManualEntryPinHandlerFactory(eventDelegateProvider);
  }

  public static ManualEntryPinHandler providesManualEntryPinHandler(
      GiftCardEventDelegate eventDelegate) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException here, so a null handler is never returned.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesManualEntryPinHandler(eventDelegate));
  }
}
