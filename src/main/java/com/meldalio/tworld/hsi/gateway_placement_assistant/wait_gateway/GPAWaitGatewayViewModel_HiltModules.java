/*
 * Groups the Hilt modules tied to GPAWaitGatewayViewModel: BindsModule is installed in the
 * application-wide SingletonComponent and KeyModule in the ActivityRetainedComponent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GPAWaitGatewayViewModel.class
)
public final class GPAWaitGatewayViewModel_HiltModules {
  @Module
  @InstallIn({SingletonComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
