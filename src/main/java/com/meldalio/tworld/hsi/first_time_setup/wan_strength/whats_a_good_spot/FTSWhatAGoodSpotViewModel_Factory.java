/*
 * Dagger Factory type for FTSWhatAGoodSpotViewModel. It declares no static newInstance helper and
 * holds no dependency providers.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWhatAGoodSpotViewModel_Factory implements Factory<FTSWhatAGoodSpotViewModel> {
  @Override
  public final FTSWhatAGoodSpotViewModel get() {
    throw null;
  }
}
