/*
 * Pairs two empty Hilt modules with FTSConnectToWifiManuallyViewModel via OriginatingElement:
 * BindsModule sits in ActivityRetainedComponent and KeyModule in SingletonComponent, and neither
 * declares a binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSConnectToWifiManuallyViewModel.class
)
public final class FTSConnectToWifiManuallyViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
