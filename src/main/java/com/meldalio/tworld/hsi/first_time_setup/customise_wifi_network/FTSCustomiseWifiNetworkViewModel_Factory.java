/*
 * Dagger-annotated Factory for FTSCustomiseWifiNetworkViewModel without providers or state;
 * invoking get() throws a NullPointerException instead of building the view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSCustomiseWifiNetworkViewModel_Factory implements Factory<FTSCustomiseWifiNetworkViewModel> {
  @Override
  public final FTSCustomiseWifiNetworkViewModel get() {
    throw null;
  }
}
