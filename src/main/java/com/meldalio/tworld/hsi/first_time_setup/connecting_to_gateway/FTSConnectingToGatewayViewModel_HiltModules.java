/*
 * Attaches two empty Hilt modules to FTSConnectingToGatewayViewModel through OriginatingElement,
 * placing BindsModule in ActivityRetainedComponent and KeyModule in SingletonComponent, so neither
 * adds a binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSConnectingToGatewayViewModel.class
)
public final class FTSConnectingToGatewayViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
