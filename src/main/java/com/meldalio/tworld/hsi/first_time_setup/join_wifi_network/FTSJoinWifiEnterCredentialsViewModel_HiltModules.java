/*
 * Declares two Hilt modules for FTSJoinWifiEnterCredentialsViewModel and installs both into
 * ViewModelComponent; neither contains bindings, and the abstract BindsModule cannot be
 * constructed itself.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSJoinWifiEnterCredentialsViewModel.class
)
public final class FTSJoinWifiEnterCredentialsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
