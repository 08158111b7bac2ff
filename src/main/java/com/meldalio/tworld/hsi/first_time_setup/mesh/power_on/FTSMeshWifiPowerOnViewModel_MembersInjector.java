/*
 * MembersInjector for FTSMeshWifiPowerOnViewModel that injects nothing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FTSMeshWifiPowerOnViewModel_MembersInjector implements MembersInjector<FTSMeshWifiPowerOnViewModel> {
  /**
   * Leaves the instance unchanged and never reads it, so even a null argument causes no error.
   */
  @Override
  public void injectMembers(FTSMeshWifiPowerOnViewModel instance) {
  }
}
