/*
 * MembersInjector for FTSMeshQrCodeConfiguringErrorViewModel that injects nothing into the
 * instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FTSMeshQrCodeConfiguringErrorViewModel_MembersInjector implements MembersInjector<FTSMeshQrCodeConfiguringErrorViewModel> {
  /**
   * Leaves the instance unchanged and never reads it, so even a null argument causes no error.
   */
  @Override
  public void injectMembers(FTSMeshQrCodeConfiguringErrorViewModel instance) {
  }
}
