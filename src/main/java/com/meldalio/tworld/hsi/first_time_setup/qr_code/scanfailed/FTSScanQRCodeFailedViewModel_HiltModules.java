/*
 * Holds the two Hilt modules tied to FTSScanQRCodeFailedViewModel, both installed in the
 * activity-retained component.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSScanQRCodeFailedViewModel.class
)
public final class FTSScanQRCodeFailedViewModel_HiltModules {
  /**
   * Contains no bindings. Being abstract, it is never instantiated.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty final module sharing BindsModule's component.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
