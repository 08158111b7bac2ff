package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSCustomiseWifiNetworkViewModel.class
)
public final class FTSCustomiseWifiNetworkViewModel_HiltModules {
  /**
   * Placed in ActivityRetainedComponent, which survives configuration changes, so view model
   * bindings persist with it.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * KeyModule is installed in SingletonComponent, making its contribution application-wide.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
