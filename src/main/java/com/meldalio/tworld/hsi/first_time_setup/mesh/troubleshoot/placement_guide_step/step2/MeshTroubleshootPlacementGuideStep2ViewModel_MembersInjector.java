/*
 * Meets Dagger's MembersInjector contract for the step-two view model; injectMembers has an empty
 * body, so calling it leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeshTroubleshootPlacementGuideStep2ViewModel_MembersInjector implements MembersInjector<MeshTroubleshootPlacementGuideStep2ViewModel> {
  @Override
  public void injectMembers(MeshTroubleshootPlacementGuideStep2ViewModel instance) {
  }
}
