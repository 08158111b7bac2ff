/*
 * Holds two Hilt modules linked to HSILetsGetYouManuallyReconnectedViewModel through
 * OriginatingElement: BindsModule is installed in the singleton component and KeyModule in the
 * activity-retained component.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSILetsGetYouManuallyReconnectedViewModel.class
)
public final class HSILetsGetYouManuallyReconnectedViewModel_HiltModules {
  /**
   * Declares no binding methods, so installing it adds nothing to the singleton graph.
   */
  @dagger.Module
  @InstallIn({SingletonComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
