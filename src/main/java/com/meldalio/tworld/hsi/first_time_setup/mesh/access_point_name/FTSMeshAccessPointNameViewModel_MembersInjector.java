/*
 * Implements Dagger's MembersInjector for FTSMeshAccessPointNameViewModel, and injectMembers does
 * nothing to the instance it receives.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name;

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
public final class FTSMeshAccessPointNameViewModel_MembersInjector implements MembersInjector<FTSMeshAccessPointNameViewModel> {
  // Ignores its argument entirely, so the instance stays unchanged and even a null argument raises
  // no exception here.
  @Override
  public void injectMembers(FTSMeshAccessPointNameViewModel instance) {
    // No members to inject.
  }
}
