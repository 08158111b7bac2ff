/*
 * Collects two Dagger modules for OnBoardingViewModel, linked to that class by the
 * originating-element annotation, and installs both in the activity-retained component.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OnBoardingViewModel.class
)
public final class OnBoardingViewModel_HiltModules {
  /**
   * Abstract and without members, so it contributes no bindings.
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
