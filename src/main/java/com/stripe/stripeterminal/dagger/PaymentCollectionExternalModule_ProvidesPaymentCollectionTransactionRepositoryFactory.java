/*
 * Produces the paymentcollection TransactionRepository from the core com.stripe.transaction
 * TransactionRepository, using a PaymentCollectionExternalModule object passed to create(). On
 * every get() the core repository is resolved first, then the module is asked for a new result, so
 * sharing depends on the providers and the module, not on this class.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.paymentcollection.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCollectionExternalModule_ProvidesPaymentCollectionTransactionRepositoryFactory implements Factory<TransactionRepository> {
  private final PaymentCollectionExternalModule module;

  /**
   * Fully qualified because the simple name TransactionRepository here refers to the imported
   * paymentcollection type. Mixing them up would change which repository gets injected where.
   */
  private final Provider<com.stripe.transaction.TransactionRepository> coreTransactionRepositoryProvider;

  private PaymentCollectionExternalModule_ProvidesPaymentCollectionTransactionRepositoryFactory(
      PaymentCollectionExternalModule module,
      Provider<com.stripe.transaction.TransactionRepository> coreTransactionRepositoryProvider) {
    this.module = module;
    this.coreTransactionRepositoryProvider = coreTransactionRepositoryProvider;
  }

  @Override
  public TransactionRepository get() {
    return providesPaymentCollectionTransactionRepository(module, coreTransactionRepositoryProvider.get());
  }

  public static PaymentCollectionExternalModule_ProvidesPaymentCollectionTransactionRepositoryFactory create(
      PaymentCollectionExternalModule module,
      Provider<com.stripe.transaction.TransactionRepository> coreTransactionRepositoryProvider) {
    return new PaymentCollectionExternalModule_ProvidesPaymentCollectionTransactionRepositoryFactory(module, coreTransactionRepositoryProvider);
  }

  public static TransactionRepository providesPaymentCollectionTransactionRepository(
      PaymentCollectionExternalModule instance,
      com.stripe.transaction.TransactionRepository coreTransactionRepository) {
    // A null from the module throws NullPointerException here instead of surfacing later at a use
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentCollectionTransactionRepository(coreTransactionRepository));
  }
}
