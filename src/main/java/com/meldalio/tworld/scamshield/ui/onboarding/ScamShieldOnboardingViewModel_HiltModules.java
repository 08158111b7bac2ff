/*
 * Holds two Dagger modules that OriginatingElement ties to ScamShieldOnboardingViewModel.
 * BindsModule is installed in Hilt's ViewModelComponent and KeyModule in
 * ActivityRetainedComponent, so each joins a component with its own lifetime.
 */
package com.meldalio.tworld.scamshield.ui.onboarding;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ScamShieldOnboardingViewModel.class
)
public final class ScamShieldOnboardingViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
