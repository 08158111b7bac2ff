/*
 * Implements Dagger's MembersInjector for the landing view model with an empty method, so
 * injection has no effect on the instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSMeshLandingViewModel_MembersInjector implements MembersInjector<FTSMeshLandingViewModel> {
  @Override
  public void injectMembers(FTSMeshLandingViewModel instance) {
    // No members to inject.
  }
}
