/*
 * Factory for the placement-guide landing view model. Its only method, get(), throws a
 * NullPointerException through throw null instead of returning a view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshTroubleshootPlacementGuideLandingViewModel_Factory implements Factory<MeshTroubleshootPlacementGuideLandingViewModel> {
  @Override
  public MeshTroubleshootPlacementGuideLandingViewModel get() {
    throw null;
  }
}
