/*
 * Implements Dagger's MembersInjector for FTSMeshEthernetFailureViewModel, and injectMembers
 * performs no work on the instance it is given.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure;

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
public final class FTSMeshEthernetFailureViewModel_MembersInjector implements MembersInjector<FTSMeshEthernetFailureViewModel> {
  // Ignores its argument entirely, so the instance stays unchanged and a null argument raises no
  // exception here.
  @Override
  public void injectMembers(FTSMeshEthernetFailureViewModel instance) {
    // No members to inject.
  }
}
