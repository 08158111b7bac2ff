/*
 * Dagger factory for UpdateStoredPaymentUseCase. The graph requests the stored payment update use
 * case through this class's get().
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateStoredPaymentUseCase_Factory implements Factory<UpdateStoredPaymentUseCase> {

  @Override
  public UpdateStoredPaymentUseCase get() {
    throw null;
  }
}
