/*
 * Ties two Hilt modules to HSIRenameAccessPointViewModel via OriginatingElement. BindsModule is
 * installed in ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HSIRenameAccessPointViewModel.class
)
public final class HSIRenameAccessPointViewModel_HiltModules {
  /**
   * Neither module declares a method, so neither contributes a binding.
   */
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
