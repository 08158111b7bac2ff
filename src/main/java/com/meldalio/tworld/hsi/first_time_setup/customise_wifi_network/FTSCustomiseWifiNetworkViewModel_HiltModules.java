package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSCustomiseWifiNetworkViewModel.class
)
public final class FTSCustomiseWifiNetworkViewModel_HiltModules {
  /**
   * Placed in ViewModelComponent, so view model bindings are scoped to the view model and
   * have access to its saved-state handle.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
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
