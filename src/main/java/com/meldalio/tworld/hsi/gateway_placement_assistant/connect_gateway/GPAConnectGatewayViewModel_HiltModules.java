/*
 * Holds two Dagger modules for GPAConnectGatewayViewModel, tied to it through OriginatingElement
 * and installed in ActivityRetainedComponent; as shown, BindsModule and KeyModule are both empty.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GPAConnectGatewayViewModel.class
)
public final class GPAConnectGatewayViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
