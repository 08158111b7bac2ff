/*
 * Member injector for the placement-guide landing view model. injectMembers has an empty body, so
 * it sets no fields and any instance passed in, even null, is left as it was.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeshTroubleshootPlacementGuideLandingViewModel_MembersInjector implements MembersInjector<MeshTroubleshootPlacementGuideLandingViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootPlacementGuideLandingViewModel instance) {
  }
}
