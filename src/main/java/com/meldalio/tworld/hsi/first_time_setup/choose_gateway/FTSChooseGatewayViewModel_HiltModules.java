/*
 * Groups the two Hilt modules that OriginatingElement ties to FTSChooseGatewayViewModel.
 * BindsModule is installed in ActivityRetainedComponent and KeyModule in SingletonComponent, and
 * both are empty, so neither adds a binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSChooseGatewayViewModel.class
)
public final class FTSChooseGatewayViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
