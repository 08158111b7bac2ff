/*
 * Groups the two Hilt modules for LandingPageViewModel: BindsModule is installed in
 * ViewModelComponent, while KeyModule is installed in ActivityRetainedComponent.
 */
package com.garnolia.discover.landingpage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LandingPageViewModel.class
)
public final class LandingPageViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * KeyModule supplies the Boolean value produced by its ProvideFactory.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
