/*
 * Dagger Factory for LandingViewModel, tagged with scope, qualifier and generated-code metadata;
 * the graph calls get() to obtain the view model.
 */
package com.valsaro.payment.ui.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  @Override
  public LandingViewModel get() {
    throw null;
  }
}
