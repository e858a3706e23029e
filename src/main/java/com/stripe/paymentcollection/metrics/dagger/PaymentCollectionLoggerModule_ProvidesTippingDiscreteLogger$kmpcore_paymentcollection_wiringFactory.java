/*
 * Builds the tipping HealthLogger typed on TippingDomain and DiscreteScope with their builders,
 * for injection wherever that exact generic type is requested. get resolves a HealthLoggerBuilder
 * from the stored provider and passes it to the static method. That method forwards to the
 * PaymentCollectionLoggerModule singleton and rejects a null result. The factory holds no other
 * state, so each get call returns whatever the module method produces for a freshly resolved
 * builder.
 */
package com.stripe.paymentcollection.metrics.dagger;

import com.stripe.jvmcore.logging.HealthLogger;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.tipping.DiscreteScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.tipping.TippingDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionLoggerModule_ProvidesTippingDiscreteLogger$kmpcore_paymentcollection_wiringFactory implements Factory<HealthLogger<TippingDomain, TippingDomain.Builder, DiscreteScope, DiscreteScope.Builder>> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  /**
   * The constructor is private so that instances come only from create.
   */
  private PaymentCollectionLoggerModule_ProvidesTippingDiscreteLogger$kmpcore_paymentcollection_wiringFactory(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public HealthLogger<TippingDomain, TippingDomain.Builder, DiscreteScope, DiscreteScope.Builder> get(
      ) {
    return providesTippingDiscreteLogger$kmpcore_paymentcollection_wiring(healthLoggerBuilderProvider.get());
  }

  public static PaymentCollectionLoggerModule_ProvidesTippingDiscreteLogger$kmpcore_paymentcollection_wiringFactory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new PaymentCollectionLoggerModule_ProvidesTippingDiscreteLogger$kmpcore_paymentcollection_wiringFactory(healthLoggerBuilderProvider);
  }

  public static HealthLogger<TippingDomain, TippingDomain.Builder, DiscreteScope, DiscreteScope.Builder> providesTippingDiscreteLogger$kmpcore_paymentcollection_wiring(
      HealthLoggerBuilder healthLoggerBuilder) {
    // A null from the module surfaces here as a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(PaymentCollectionLoggerModule.INSTANCE.providesTippingDiscreteLogger$kmpcore_paymentcollection_wiring(healthLoggerBuilder));
  }
}
