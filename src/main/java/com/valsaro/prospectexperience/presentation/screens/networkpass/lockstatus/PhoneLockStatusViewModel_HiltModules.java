/*
 * Holds two Dagger modules for PhoneLockStatusViewModel, tied to that class by the
 * originating-element annotation, and installs both of them in the activity-retained component.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PhoneLockStatusViewModel.class
)
public final class PhoneLockStatusViewModel_HiltModules {
  /**
   * Abstract with no members, so it declares no bindings as it stands.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
