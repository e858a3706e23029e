/*
 * Supplies a DefaultTipEligibleValidator on each get by passing a LoggerFactory from its provider
 * to ValidatorModule.provideDefaultTipEligibleValidator and checking the result for null.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.internal.common.validators.DefaultTipEligibleValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ValidatorModule_ProvideDefaultTipEligibleValidatorFactory implements Factory<DefaultTipEligibleValidator> {
  // The only field: no module instance is stored, because the provide call goes through the static
  // ValidatorModule.INSTANCE.
  private final Provider<LoggerFactory> loggerFactoryProvider;

  private ValidatorModule_ProvideDefaultTipEligibleValidatorFactory(
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public DefaultTipEligibleValidator get() {
    // The logger provider is asked again on every call, and a new validator is requested from the
    // module each time.
    return provideDefaultTipEligibleValidator(loggerFactoryProvider.get());
  }

  public static ValidatorModule_ProvideDefaultTipEligibleValidatorFactory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ValidatorModule_ProvideDefaultTipEligibleValidatorFactory(loggerFactoryProvider);
  }

  public static DefaultTipEligibleValidator provideDefaultTipEligibleValidator(
      LoggerFactory loggerFactory) {
    // checkNotNullFromProvides turns a null validator from the module into a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(ValidatorModule.INSTANCE.provideDefaultTipEligibleValidator(loggerFactory));
  }
}
