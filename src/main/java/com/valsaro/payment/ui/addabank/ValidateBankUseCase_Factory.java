/*
 * Dagger factory for ValidateBankUseCase. The graph requests the bank validation use case through
 * this class's get().
 */
package com.valsaro.payment.ui.addabank;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValidateBankUseCase_Factory implements Factory<ValidateBankUseCase> {

  @Override
  public ValidateBankUseCase get() {
    throw null;
  }
}
