/*
 * Implements Dagger's MembersInjector for FTSMeshEthernetConnectViewModel, and injectMembers
 * performs no work on the instance it is given.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FTSMeshEthernetConnectViewModel_MembersInjector implements MembersInjector<FTSMeshEthernetConnectViewModel> {
  // Ignores its argument entirely, so the instance stays unchanged and a null argument raises no
  // exception here.
  @Override
  public void injectMembers(FTSMeshEthernetConnectViewModel instance) {
    // No members to inject.
  }
}
