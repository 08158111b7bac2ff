package com.meldalio.tworld.hsi.first_time_setup.lets_connect;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * The key module installs into ActivityRetainedComponent and the binds module into
 * ViewModelComponent, so the binds module's bindings last as long as one view model.
 */
@OriginatingElement(
    topLevelClass = FTSLetsConnectToGatewayViewModel.class
)
public final class FTSLetsConnectToGatewayViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
