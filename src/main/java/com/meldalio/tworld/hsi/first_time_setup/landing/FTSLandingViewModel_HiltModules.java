package com.meldalio.tworld.hsi.first_time_setup.landing;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * KeyModule installs into ActivityRetainedComponent; BindsModule installs into ViewModelComponent,
 * so its bindings last as long as one view model.
 */
@OriginatingElement(
    topLevelClass = FTSLandingViewModel.class
)
public final class FTSLandingViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
