/*
 * Hilt module holder tied by OriginatingElement to TrackerVBViewModel, with an empty KeyModule in
 * the activity-retained component and an empty BindsModule in the view model component, so neither
 * adds bindings.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TrackerVBViewModel.class
)
public final class TrackerVBViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
