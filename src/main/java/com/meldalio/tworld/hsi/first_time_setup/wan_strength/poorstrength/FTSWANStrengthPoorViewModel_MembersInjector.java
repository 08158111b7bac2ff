/*
 * Member injector for FTSWANStrengthPoorViewModel. The view model has no injected fields, so
 * injectMembers does nothing to the instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSWANStrengthPoorViewModel_MembersInjector implements MembersInjector<FTSWANStrengthPoorViewModel> {
  @Override
  public void injectMembers(FTSWANStrengthPoorViewModel instance) {
    // No injected members.
  }
}
