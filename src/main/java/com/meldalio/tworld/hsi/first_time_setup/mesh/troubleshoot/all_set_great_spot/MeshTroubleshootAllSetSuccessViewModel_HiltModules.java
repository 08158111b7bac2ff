/*
 * Groups two empty Dagger modules, tied to the success view model through OriginatingElement.
 * BindsModule is installed in ViewModelComponent and KeyModule in SingletonComponent, and neither
 * one declares any bindings.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MeshTroubleshootAllSetSuccessViewModel.class
)
public final class MeshTroubleshootAllSetSuccessViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
