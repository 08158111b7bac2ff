package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules for GPAUnplugGatewayViewModel; neither module declares any binding.
 */
@OriginatingElement
public final class GPAUnplugGatewayViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
