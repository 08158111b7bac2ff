/*
 * Pairs two Hilt modules with the scan-failure view model through OriginatingElement. BindsModule
 * sits in the per-view-model ViewModelComponent and KeyModule sits in the application-wide
 * SingletonComponent. Neither module declares a binding.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshScanQrCodeFailureViewModel.class
)
public final class FTSMeshScanQrCodeFailureViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
