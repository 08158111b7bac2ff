/*
 * Declares a Dagger Factory for FTSWifiUpdateInProgressViewModel; unlike the permission factory it
 * offers no static newInstance helper, so get is its only member.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWifiUpdateInProgressViewModel_Factory implements Factory<FTSWifiUpdateInProgressViewModel> {
  @Override
  public FTSWifiUpdateInProgressViewModel get() {
    throw null;
  }
}
