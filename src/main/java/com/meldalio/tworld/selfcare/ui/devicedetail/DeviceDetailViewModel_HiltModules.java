/*
 * Holds two Dagger modules that OriginatingElement ties to DeviceDetailViewModel. BindsModule is
 * installed in Hilt's ViewModelComponent and KeyModule in ActivityRetainedComponent, so each joins
 * a component with its own lifetime.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DeviceDetailViewModel.class
)
public final class DeviceDetailViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
