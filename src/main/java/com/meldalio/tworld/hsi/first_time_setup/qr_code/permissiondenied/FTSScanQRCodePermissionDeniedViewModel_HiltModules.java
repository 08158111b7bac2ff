/*
 * Groups two Hilt modules for FTSScanQRCodePermissionDeniedViewModel, linked through
 * OriginatingElement; one targets the singleton component and one the activity-retained component,
 * and as both are empty they add no bindings.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSScanQRCodePermissionDeniedViewModel.class
)
public final class FTSScanQRCodePermissionDeniedViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
