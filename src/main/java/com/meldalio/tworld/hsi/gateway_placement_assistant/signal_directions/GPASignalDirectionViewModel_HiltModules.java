package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules for GPASignalDirectionViewModel; neither module declares any binding.
 */
@OriginatingElement
public final class GPASignalDirectionViewModel_HiltModules {
  @Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn
  public static final class KeyModule {
  }
}
