/*
 * Dagger factory for VerifyAddressUseCase. The graph requests the address verification use case
 * through this class's get().
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyAddressUseCase_Factory implements Factory<VerifyAddressUseCase> {

  @Override
  public VerifyAddressUseCase get() {
    throw null;
  }
}
