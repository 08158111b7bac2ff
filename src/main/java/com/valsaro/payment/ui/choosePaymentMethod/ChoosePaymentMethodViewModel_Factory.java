/*
 * Dagger Factory for ChoosePaymentMethodViewModel, tagged with scope, qualifier and generated-code
 * metadata; the graph calls get() when it needs the view model.
 */
package com.valsaro.payment.ui.choosePaymentMethod;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChoosePaymentMethodViewModel_Factory implements Factory<ChoosePaymentMethodViewModel> {
  @Override
  public ChoosePaymentMethodViewModel get() {
    throw null;
  }
}
