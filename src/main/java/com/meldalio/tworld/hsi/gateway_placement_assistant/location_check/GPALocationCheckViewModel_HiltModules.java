/*
 * Groups the two Hilt modules tied to GPALocationCheckViewModel. KeyModule is installed in the
 * singleton component and BindsModule in the activity-retained component, and neither declares any
 * bindings here.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GPALocationCheckViewModel.class
)
public final class GPALocationCheckViewModel_HiltModules {
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
