/*
 * Hilt modules for the QR-code scanning view model, linked to it by OriginatingElement.
 * BindsModule is installed per view model in ViewModelComponent, and KeyModule is installed
 * application-wide in SingletonComponent. Both are empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FTSMeshScanQrCodeViewModel.class
)
public final class FTSMeshScanQrCodeViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
