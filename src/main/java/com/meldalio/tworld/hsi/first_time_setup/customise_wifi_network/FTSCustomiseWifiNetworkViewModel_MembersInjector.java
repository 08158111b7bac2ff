/*
 * MembersInjector for FTSCustomiseWifiNetworkViewModel that injects nothing, because injectMembers
 * is empty and leaves the given instance, even a null one, unread.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSCustomiseWifiNetworkViewModel_MembersInjector implements MembersInjector<FTSCustomiseWifiNetworkViewModel> {
  @Override
  public void injectMembers(FTSCustomiseWifiNetworkViewModel instance) {
  }
}
