/*
 * Dagger Factory for PaymentSharedViewModel, tagged with scope, qualifier and generated-code
 * metadata; the graph calls get() when it needs that view model.
 */
package com.valsaro.payment.ui.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentSharedViewModel_Factory implements Factory<PaymentSharedViewModel> {
  @Override
  public PaymentSharedViewModel get() {
    throw null;
  }
}
