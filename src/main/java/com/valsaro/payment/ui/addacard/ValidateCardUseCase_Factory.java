/*
 * Dagger factory for ValidateCardUseCase. The graph requests the card validation use case through
 * this class's get().
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValidateCardUseCase_Factory implements Factory<ValidateCardUseCase> {

  @Override
  public ValidateCardUseCase get() {
    throw null;
  }
}
