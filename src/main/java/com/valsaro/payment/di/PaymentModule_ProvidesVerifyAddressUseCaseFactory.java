/*
 * Dagger factory for VerifyAddressUseCase, provided from the payment module. It implements the
 * Factory contract, so the graph requests it through get().
 */
package com.valsaro.payment.di;

import com.valsaro.payment.ui.addacard.VerifyAddressUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesVerifyAddressUseCaseFactory
    implements Factory<VerifyAddressUseCase> {

  @Override
  public VerifyAddressUseCase get() {
    throw null;
  }
}
