/*
 * Groups the two Hilt modules tied to FTSWANStrengthPoorViewModel, both installed in the
 * activity-retained component.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSWANStrengthPoorViewModel.class
)
public final class FTSWANStrengthPoorViewModel_HiltModules {
  /**
   * Declares no bindings. Being abstract, it is never instantiated.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty final module installed in the same component as BindsModule.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
