/*
 * Groups two empty Hilt modules, and @OriginatingElement ties both of them to
 * FTSMeshEthernetFailureViewModel. BindsModule is installed in the ViewModelComponent and
 * KeyModule in the ActivityRetainedComponent.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSMeshEthernetFailureViewModel.class
)
public final class FTSMeshEthernetFailureViewModel_HiltModules {
  /**
   * Abstract and without members, so by itself it adds no bindings to the ViewModelComponent.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
