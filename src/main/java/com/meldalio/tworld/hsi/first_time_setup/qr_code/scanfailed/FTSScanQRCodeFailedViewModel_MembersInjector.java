/*
 * Member injector for FTSScanQRCodeFailedViewModel. The view model has no injected fields, so
 * injectMembers changes nothing on the instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodeFailedViewModel_MembersInjector implements MembersInjector<FTSScanQRCodeFailedViewModel> {
  @Override
  public void injectMembers(FTSScanQRCodeFailedViewModel instance) {
    // No injected members.
  }
}
