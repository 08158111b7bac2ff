/*
 * Dagger Factory for PaymentUseCase, tagged with scope, qualifier and generated-code metadata; the
 * graph calls get() to obtain the use case.
 */
package com.valsaro.payment.ui.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentUseCase_Factory implements Factory<PaymentUseCase> {
  @Override
  public PaymentUseCase get() {
    throw null;
  }
}
