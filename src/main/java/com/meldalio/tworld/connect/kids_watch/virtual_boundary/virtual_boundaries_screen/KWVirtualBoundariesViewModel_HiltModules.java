/*
 * Holds the Hilt modules tied to KWVirtualBoundariesViewModel: one is installed in the ViewModel
 * component and one in the activity-retained component, and neither declares any members.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The Hilt module for the ViewModel.
 */
@OriginatingElement(
    topLevelClass = KWVirtualBoundariesViewModel.class
)
public final class KWVirtualBoundariesViewModel_HiltModules {
  /**
   * ViewModelComponent lives as long as a single ViewModel instance.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * ActivityRetainedComponent survives configuration changes of its activity.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
