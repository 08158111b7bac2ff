/*
 * Two empty Hilt modules for SampleScreenViewModel, both installed in ViewModelComponent.
 */
package com.valsaro.commerce.presentation.screens.samplescreen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SampleScreenViewModel.class
)
public final class SampleScreenViewModel_HiltModules {
  /**
   * Declares no provider methods, so it supplies no bindings.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
