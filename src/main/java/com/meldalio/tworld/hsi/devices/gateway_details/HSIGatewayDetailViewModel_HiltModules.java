package com.meldalio.tworld.hsi.devices.gateway_details;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the binding module and the key module that Hilt installs for this view model.
 */
@OriginatingElement
public final class HSIGatewayDetailViewModel_HiltModules {

  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
