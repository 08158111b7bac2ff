/*
 * Implements Dagger's MembersInjector for FTSWifiPermissionViewModel, but injectMembers has an
 * empty body, so an instance passed in is left exactly as its constructor built it.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSWifiPermissionViewModel_MembersInjector implements MembersInjector<FTSWifiPermissionViewModel> {
  @Override
  public void injectMembers(FTSWifiPermissionViewModel instance) {
  }
}
