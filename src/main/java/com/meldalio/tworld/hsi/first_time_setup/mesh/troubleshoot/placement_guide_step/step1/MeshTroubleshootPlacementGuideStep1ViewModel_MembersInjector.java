/*
 * Meets Dagger's MembersInjector contract for the step-one view model; injectMembers has an empty
 * body, so calling it leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeshTroubleshootPlacementGuideStep1ViewModel_MembersInjector implements MembersInjector<MeshTroubleshootPlacementGuideStep1ViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootPlacementGuideStep1ViewModel instance) {
  }
}
