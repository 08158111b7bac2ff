/*
 * Implements Dagger's MembersInjector for FTSMeshSetupStepsViewModel, and injectMembers performs
 * no work on the instance it is given.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start;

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
public final class FTSMeshSetupStepsViewModel_MembersInjector implements MembersInjector<FTSMeshSetupStepsViewModel> {
  // Ignores its argument entirely, so the instance stays unchanged and a null argument raises no
  // exception here.
  @Override
  public void injectMembers(FTSMeshSetupStepsViewModel instance) {
    // No members to inject.
  }
}
