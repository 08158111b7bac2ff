/*
 * Groups the two Hilt modules for FTSChangeAdminPasswordViewModel. Both are installed in
 * ActivityRetainedComponent, so their scope follows retained activity state, but neither module
 * contains any binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Records the admin password view model class as the origin of these modules for Hilt's
 * processing.
 */
@OriginatingElement(
    topLevelClass = FTSChangeAdminPasswordViewModel.class
)
public final class FTSChangeAdminPasswordViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
