/*
 * Holds two empty Hilt modules that @OriginatingElement ties to
 * FTSMeshQrCodeCommunicatingErrorViewModel, one for each component.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshQrCodeCommunicatingErrorViewModel.class
)
public final class FTSMeshQrCodeCommunicatingErrorViewModel_HiltModules {
  /**
   * Installed in ViewModelComponent; with no members it contributes no bindings to that component.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the app-wide SingletonComponent and empty as shown.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
