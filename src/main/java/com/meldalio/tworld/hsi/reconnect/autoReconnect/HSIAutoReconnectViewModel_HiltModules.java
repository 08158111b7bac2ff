/*
 * Groups two Dagger modules for HSIAutoReconnectViewModel, each installed into the singleton
 * component, and the originating-element annotation points this generated holder back at that view
 * model type.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIAutoReconnectViewModel.class
)
public final class HSIAutoReconnectViewModel_HiltModules {
  /**
   * Abstract with no methods, so installing it contributes no bindings.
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
