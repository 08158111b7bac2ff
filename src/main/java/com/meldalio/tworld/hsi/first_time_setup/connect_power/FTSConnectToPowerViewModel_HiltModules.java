/*
 * Holds the two empty Hilt modules that OriginatingElement links to FTSConnectToPowerViewModel,
 * with BindsModule in ActivityRetainedComponent and KeyModule in SingletonComponent, so neither
 * contributes any binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSConnectToPowerViewModel.class
)
public final class FTSConnectToPowerViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
