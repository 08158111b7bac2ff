/*
 * Holds two empty Dagger modules for the landing view model. One is bound to the view-model
 * component and the other to the activity-retained component, with no declarations in either.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSMeshLandingViewModel.class
)
public final class FTSMeshLandingViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
