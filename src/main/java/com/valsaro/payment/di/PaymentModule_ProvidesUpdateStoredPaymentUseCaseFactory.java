/*
 * Dagger factory for UpdateStoredPaymentUseCase. It implements the Factory contract, so the graph
 * requests the stored payment update use case through this class's get().
 */
package com.valsaro.payment.di;

import com.valsaro.payment.ui.addacard.UpdateStoredPaymentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesUpdateStoredPaymentUseCaseFactory
    implements Factory<UpdateStoredPaymentUseCase> {

  @Override
  public UpdateStoredPaymentUseCase get() {
    throw null;
  }
}
