/*
 * Member injector for FTSWhatAGoodSpotViewModel. The view model has no injected fields, so
 * injectMembers leaves the given instance unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSWhatAGoodSpotViewModel_MembersInjector implements MembersInjector<FTSWhatAGoodSpotViewModel> {
  @Override
  public void injectMembers(FTSWhatAGoodSpotViewModel instance) {
    // No injected members.
  }
}
