/*
 * Dagger factory for ValidateBankUseCase, provided from the payment module. It implements the
 * Factory contract, so the graph requests it through get().
 */
package com.valsaro.payment.di;

import com.valsaro.payment.ui.addabank.ValidateBankUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class PaymentModule_ProvidesValidateBankUseCaseFactory
    implements Factory<ValidateBankUseCase> {

  @Override
  public ValidateBankUseCase get() {
    throw null;
  }
}
