/*
 * Holds two Dagger modules generated for HSIManualReconnectViewModel, both installed into the
 * singleton component, with the originating-element annotation naming that view model as their
 * source.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIManualReconnectViewModel.class
)
public final class HSIManualReconnectViewModel_HiltModules {
  /**
   * Declares no binding methods, so it adds nothing to the singleton graph.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
