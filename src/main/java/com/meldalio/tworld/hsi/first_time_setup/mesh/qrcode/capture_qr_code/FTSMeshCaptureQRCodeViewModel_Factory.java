/*
 * Dagger factory for FTSMeshCaptureQRCodeViewModel; unlike the other factories here it has no
 * static newInstance, so get is its only member.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FTSMeshCaptureQRCodeViewModel_Factory implements Factory<FTSMeshCaptureQRCodeViewModel> {
  @Override
  public final FTSMeshCaptureQRCodeViewModel get() {
    throw null;
  }
}
