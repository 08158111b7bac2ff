/*
 * Pairs two Hilt modules with FTSMeshWifiAccessPointViewModel via OriginatingElement; one is
 * installed in the singleton component and one in the activity-retained component, and both are
 * empty, contributing no bindings.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshWifiAccessPointViewModel.class
)
public final class FTSMeshWifiAccessPointViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
