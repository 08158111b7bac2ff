/*
 * Groups two Hilt modules that OriginatingElement ties to HSIMeshDetailViewModel: BindsModule is
 * installed in ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HSIMeshDetailViewModel.class
)
public final class HSIMeshDetailViewModel_HiltModules {
  /**
   * Neither nested module declares any method, so neither adds a binding to the component it is
   * installed in.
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
