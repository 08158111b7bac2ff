/*
 * Holds two Dagger modules for FTSWifiUpdateInProgressViewModel, tied to it through
 * OriginatingElement and installed in ActivityRetainedComponent; as shown, BindsModule and
 * KeyModule both have empty bodies with no bindings.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSWifiUpdateInProgressViewModel.class
)
public final class FTSWifiUpdateInProgressViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
