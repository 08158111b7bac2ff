/*
 * Dagger's member injector for FTSScanQRCodeViewModel. The view model has no injected fields, so
 * injectMembers leaves the instance as it is.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodeViewModel_MembersInjector implements MembersInjector<FTSScanQRCodeViewModel> {
  @Override
  public void injectMembers(FTSScanQRCodeViewModel instance) {
    // No injected members.
  }
}
