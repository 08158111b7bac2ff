/*
 * MembersInjector for FTSMeshCaptureQRCodeViewModel that injects nothing.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FTSMeshCaptureQRCodeViewModel_MembersInjector implements MembersInjector<FTSMeshCaptureQRCodeViewModel> {
  /**
   * Leaves the instance unchanged and never reads it, so even a null argument causes no error.
   */
  @Override
  public void injectMembers(FTSMeshCaptureQRCodeViewModel instance) {
  }
}
