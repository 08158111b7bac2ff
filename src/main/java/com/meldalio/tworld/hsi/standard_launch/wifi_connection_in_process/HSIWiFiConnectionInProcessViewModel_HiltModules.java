package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt module holder for this view model; neither nested module declares any binding.
 */
@OriginatingElement
public final class HSIWiFiConnectionInProcessViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
  }
}
