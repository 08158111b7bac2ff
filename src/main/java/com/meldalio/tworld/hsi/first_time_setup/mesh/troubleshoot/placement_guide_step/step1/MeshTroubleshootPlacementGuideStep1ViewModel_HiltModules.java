/*
 * Registers the step-one view model with Hilt's ViewModelComponent through two modules that have
 * no members, linked back to the view model class by OriginatingElement.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MeshTroubleshootPlacementGuideStep1ViewModel.class
)
public final class MeshTroubleshootPlacementGuideStep1ViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
