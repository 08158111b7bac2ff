/*
 * injectMembers does nothing to the scan-failure view model it receives, so construction alone
 * must set up everything the view model needs.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSMeshScanQrCodeFailureViewModel_MembersInjector implements MembersInjector<FTSMeshScanQrCodeFailureViewModel> {
  @Override
  public void injectMembers(FTSMeshScanQrCodeFailureViewModel instance) {
  }
}
