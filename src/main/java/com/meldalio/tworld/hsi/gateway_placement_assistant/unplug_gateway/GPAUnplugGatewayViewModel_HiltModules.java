/*
 * Groups the Hilt modules tied to GPAUnplugGatewayViewModel: BindsModule is installed in the
 * ViewModelComponent and KeyModule in the ActivityRetainedComponent, giving them different
 * lifetimes.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = GPAUnplugGatewayViewModel.class)
public final class GPAUnplugGatewayViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
