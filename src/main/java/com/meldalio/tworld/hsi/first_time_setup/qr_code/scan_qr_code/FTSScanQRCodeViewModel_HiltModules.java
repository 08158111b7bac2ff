/*
 * Groups the two Hilt modules tied to FTSScanQRCodeViewModel, both installed in the
 * activity-retained component.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FTSScanQRCodeViewModel.class
)
public final class FTSScanQRCodeViewModel_HiltModules {
  /**
   * Declares no bindings. Being abstract, it is never instantiated.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty final module installed beside BindsModule in the same component.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
