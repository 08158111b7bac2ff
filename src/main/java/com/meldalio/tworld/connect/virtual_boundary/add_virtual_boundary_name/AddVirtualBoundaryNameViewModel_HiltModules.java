/*
 * Hilt module holder tied by OriginatingElement to AddVirtualBoundaryNameViewModel, with an empty
 * KeyModule installed in the activity-retained component and an empty BindsModule in the view
 * model component, so neither contributes any binding.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AddVirtualBoundaryNameViewModel.class
)
public final class AddVirtualBoundaryNameViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
