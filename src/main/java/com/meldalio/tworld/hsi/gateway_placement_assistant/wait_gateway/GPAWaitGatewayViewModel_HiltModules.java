package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules for GPAWaitGatewayViewModel; neither module declares any binding.
 */
@OriginatingElement
public final class GPAWaitGatewayViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
