/*
 * Dagger Factory for ConfirmationViewModel, tagged with scope, qualifier and generated-code
 * metadata; the graph calls get() when it needs that view model.
 */
package com.valsaro.payment.ui.confirmation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  @Override
  public ConfirmationViewModel get() {
    throw null;
  }
}
