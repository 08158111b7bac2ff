/*
 * Gathers the Hilt modules linked to WatchParentControlViewModel. One is installed in the
 * ViewModel component and one in the activity-retained component, and neither has members.
 */
package com.meldalio.tworld.connect.map.parentcontrol;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The Hilt module for the ViewModel.
 */
@OriginatingElement(
    topLevelClass = WatchParentControlViewModel.class
)
public final class WatchParentControlViewModel_HiltModules {
  /**
   * Bound to the ViewModelComponent lifetime of a single ViewModel.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Bound to the ActivityRetainedComponent, which persists across configuration changes.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
