/*
 * Implements Dagger's MembersInjector for FTSWifiUpdateInProgressViewModel with an empty
 * injectMembers, so calling it sets no fields and leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSWifiUpdateInProgressViewModel_MembersInjector implements MembersInjector<FTSWifiUpdateInProgressViewModel> {
  @Override
  public void injectMembers(FTSWifiUpdateInProgressViewModel instance) {
  }
}
