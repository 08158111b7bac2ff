/*
 * Fulfils Dagger's MembersInjector for the power-up view model with a no-op, so injection changes
 * nothing on the instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetPowerUpViewModel_MembersInjector implements MembersInjector<FTSMeshEthernetPowerUpViewModel> {
  @Override
  public void injectMembers(FTSMeshEthernetPowerUpViewModel instance) {
    // No members to inject.
  }
}
