/*
 * Collects the Hilt modules for ConnectMapViewModel, with one in the ViewModel component and one
 * in the activity-retained component; both are empty.
 */
package com.meldalio.tworld.connect.map;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The Hilt module for the ViewModel.
 */
@OriginatingElement(
    topLevelClass = ConnectMapViewModel.class
)
public final class ConnectMapViewModel_HiltModules {
  /**
   * Lives with the ViewModelComponent, which lasts as long as one ViewModel.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Lives with the ActivityRetainedComponent, which outlasts activity recreation.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
