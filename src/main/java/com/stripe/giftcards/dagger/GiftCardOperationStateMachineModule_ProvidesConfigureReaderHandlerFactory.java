/*
 * Supplies the ConfigureReaderHandler, one of the seven handlers the gift card state-machine
 * factory in this package consumes, by handing a GiftCardEventDelegate to the module singleton's
 * providesConfigureReaderHandler. The delegate is read from its provider on every get call, so the
 * handler is built from whatever delegate that provider returns at that moment.
 */
package com.stripe.giftcards.dagger;

import com.stripe.giftcards.ConfigureReaderHandler;
import com.stripe.giftcards.GiftCardEventDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GiftCardOperationStateMachineModule_ProvidesConfigureReaderHandlerFactory implements Factory<ConfigureReaderHandler> {
  private final Provider<GiftCardEventDelegate> eventDelegateProvider;

  private GiftCardOperationStateMachineModule_ProvidesConfigureReaderHandlerFactory(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    this.eventDelegateProvider = eventDelegateProvider;
  }

  @Override
  public ConfigureReaderHandler get() {
    return providesConfigureReaderHandler(eventDelegateProvider.get());
  }

  public static GiftCardOperationStateMachineModule_ProvidesConfigureReaderHandlerFactory create(
      Provider<GiftCardEventDelegate> eventDelegateProvider) {
    return new GiftCardOperationStateMachineModule_ProvidesConfigureReaderHandlerFactory(eventDelegateProvider);
  }

  public static ConfigureReaderHandler providesConfigureReaderHandler(
      GiftCardEventDelegate eventDelegate) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(GiftCardOperationStateMachineModule.INSTANCE.providesConfigureReaderHandler(eventDelegate));
  }
}
