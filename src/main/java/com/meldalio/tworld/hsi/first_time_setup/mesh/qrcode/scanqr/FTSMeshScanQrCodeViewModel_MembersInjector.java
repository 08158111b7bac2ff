/*
 * This injector's injectMembers is empty, so the scanning view model gets no field or method
 * injection and depends only on its constructor.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSMeshScanQrCodeViewModel_MembersInjector implements MembersInjector<FTSMeshScanQrCodeViewModel> {
  @Override
  public void injectMembers(FTSMeshScanQrCodeViewModel instance) {
  }
}
