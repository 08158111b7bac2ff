/*
 * Holds the Hilt modules tied to LocationScreenViewModel, one installed in the ViewModel component
 * and one in the activity-retained component; neither declares members.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The Hilt module for the ViewModel.
 */
@OriginatingElement(
    topLevelClass = LocationScreenViewModel.class
)
public final class LocationScreenViewModel_HiltModules {
  /**
   * Follows the ViewModelComponent, which lasts for one ViewModel.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Follows the ActivityRetainedComponent, which survives configuration changes.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
