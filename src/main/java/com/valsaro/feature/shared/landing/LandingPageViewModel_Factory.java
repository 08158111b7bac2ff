/*
 * Dagger Factory binding for LandingPageViewModel, through which the dependency graph requests the
 * landing page view model via get.
 */
package com.valsaro.feature.shared.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LandingPageViewModel_Factory implements Factory<LandingPageViewModel> {
  @Override
  public final LandingPageViewModel get() {
    throw null;
  }
}
