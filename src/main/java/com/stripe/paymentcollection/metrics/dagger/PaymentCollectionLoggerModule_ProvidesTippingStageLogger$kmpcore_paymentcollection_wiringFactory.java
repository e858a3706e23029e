/*
 * Supplies the tipping HealthLogger parameterized on TippingDomain and StageScope, the
 * stage-scoped counterpart of the discrete-scope logger factory in the same package. Each get call
 * pulls a HealthLoggerBuilder from the held provider and routes it through the static method to
 * the PaymentCollectionLoggerModule singleton.
 */
package com.stripe.paymentcollection.metrics.dagger;

import com.stripe.jvmcore.logging.HealthLogger;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.tipping.StageScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.tipping.TippingDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionLoggerModule_ProvidesTippingStageLogger$kmpcore_paymentcollection_wiringFactory implements Factory<HealthLogger<TippingDomain, TippingDomain.Builder, StageScope, StageScope.Builder>> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private PaymentCollectionLoggerModule_ProvidesTippingStageLogger$kmpcore_paymentcollection_wiringFactory(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public HealthLogger<TippingDomain, TippingDomain.Builder, StageScope, StageScope.Builder> get(
      ) {
    // The builder is resolved at call time, not at construction, so creating this factory does not
    // touch the builder's provider.
    return providesTippingStageLogger$kmpcore_paymentcollection_wiring(healthLoggerBuilderProvider.get());
  }

  public static PaymentCollectionLoggerModule_ProvidesTippingStageLogger$kmpcore_paymentcollection_wiringFactory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new PaymentCollectionLoggerModule_ProvidesTippingStageLogger$kmpcore_paymentcollection_wiringFactory(healthLoggerBuilderProvider);
  }

  /**
   * This method can be called directly with a builder already in hand, bypassing the provider; the
   * null check still applies to the module's result.
   */
  public static HealthLogger<TippingDomain, TippingDomain.Builder, StageScope, StageScope.Builder> providesTippingStageLogger$kmpcore_paymentcollection_wiring(
      HealthLoggerBuilder healthLoggerBuilder) {
    return Preconditions.checkNotNullFromProvides(PaymentCollectionLoggerModule.INSTANCE.providesTippingStageLogger$kmpcore_paymentcollection_wiring(healthLoggerBuilder));
  }
}
