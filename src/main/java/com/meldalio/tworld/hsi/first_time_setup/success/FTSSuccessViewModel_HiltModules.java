/*
 * Holds the two Hilt modules tied to FTSSuccessViewModel, each installed in the activity-retained
 * component.
 */
package com.meldalio.tworld.hsi.first_time_setup.success;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSSuccessViewModel.class
)
public final class FTSSuccessViewModel_HiltModules {
  /**
   * Declares no bindings. Being abstract, it is never instantiated.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty final module in the same component as BindsModule.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
