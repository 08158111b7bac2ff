/*
 * Holds two empty Hilt modules that @OriginatingElement ties to FTSMeshWifiPowerOnViewModel, one
 * for each component.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshWifiPowerOnViewModel.class
)
public final class FTSMeshWifiPowerOnViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent; with no members it adds no bindings there.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the app-wide SingletonComponent and empty as shown.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
