/*
 * Groups two Hilt modules that @OriginatingElement ties to DebugLandingScreenViewModel, one
 * installed in ViewModelComponent and one in SingletonComponent.
 */
package com.valsaro.debug.presentation.screens.landing;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DebugLandingScreenViewModel.class
)
public final class DebugLandingScreenViewModel_HiltModules {
  /**
   * Abstract with no members, so it adds no bindings to the ViewModelComponent.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Declares no methods, so it contributes nothing to the SingletonComponent.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
