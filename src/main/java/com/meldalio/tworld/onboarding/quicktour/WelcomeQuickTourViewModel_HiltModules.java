/*
 * Pairs the two Hilt modules originating from WelcomeQuickTourViewModel. BindsModule is installed
 * in the per-ViewModel component and KeyModule in the singleton component, so they live for
 * different lifetimes; neither declares any binding.
 */
package com.meldalio.tworld.onboarding.quicktour;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WelcomeQuickTourViewModel.class
)
public final class WelcomeQuickTourViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
