/*
 * Pairs two Hilt modules with GPAErrorUnsupportedLocationViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent. Neither module declares any
 * members in the code here.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = GPAErrorUnsupportedLocationViewModel.class)
public final class GPAErrorUnsupportedLocationViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
