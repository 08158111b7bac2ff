/*
 * Dagger factory for IPaymentRepository. It implements the Factory contract, so the dependency
 * graph obtains the payment repository through this class's get().
 */
package com.valsaro.payment.di;

import com.valsaro.paymentinterface.repository.IPaymentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesPaymentRepositoryFactory
    implements Factory<IPaymentRepository> {

  @Override
  public IPaymentRepository get() {
    throw null;
  }
}
