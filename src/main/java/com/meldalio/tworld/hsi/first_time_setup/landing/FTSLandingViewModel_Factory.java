/*
 * Dagger Factory declaration for FTSLandingViewModel with scope and qualifier metadata
 * annotations; it takes no dependencies and keeps no state.
 */
package com.meldalio.tworld.hsi.first_time_setup.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSLandingViewModel_Factory implements Factory<FTSLandingViewModel> {
  @Override
  public FTSLandingViewModel get() {
    throw null;
  }
}
