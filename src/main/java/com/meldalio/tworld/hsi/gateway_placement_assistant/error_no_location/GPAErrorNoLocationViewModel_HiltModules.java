/*
 * Holds two Dagger modules for GPAErrorNoLocationViewModel, linked by OriginatingElement and
 * installed in ActivityRetainedComponent; as shown, neither BindsModule nor KeyModule declares any
 * binding method.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = GPAErrorNoLocationViewModel.class
)
public final class GPAErrorNoLocationViewModel_HiltModules {
  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
  }
}
