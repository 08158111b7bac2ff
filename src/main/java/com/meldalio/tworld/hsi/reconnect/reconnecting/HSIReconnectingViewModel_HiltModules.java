/*
 * Groups two Dagger modules for HSIReconnectingViewModel, each installed into the singleton
 * component, while the originating-element annotation ties this generated holder back to that view
 * model.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = HSIReconnectingViewModel.class
)
public final class HSIReconnectingViewModel_HiltModules {
  /**
   * Abstract with no methods, so it contributes no bindings.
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
