package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules for GPATroubleGatewayViewModel; neither module declares any binding.
 */
@OriginatingElement
public final class GPATroubleGatewayViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
