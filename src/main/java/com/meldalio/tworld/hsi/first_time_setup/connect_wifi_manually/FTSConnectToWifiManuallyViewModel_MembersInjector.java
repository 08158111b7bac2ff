/*
 * MembersInjector for FTSConnectToWifiManuallyViewModel that performs no injection: injectMembers
 * has an empty body, so the instance, null or not, is not read.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToWifiManuallyViewModel_MembersInjector implements MembersInjector<FTSConnectToWifiManuallyViewModel> {
  @Override
  public void injectMembers(FTSConnectToWifiManuallyViewModel instance) {
  }
}
