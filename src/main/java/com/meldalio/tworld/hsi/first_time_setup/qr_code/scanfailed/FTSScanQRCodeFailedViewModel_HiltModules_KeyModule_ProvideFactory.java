/*
 * Gives Dagger a constant Boolean for the scan-failed view model's key module, with nothing to
 * inject.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodeFailedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the shared Boolean.TRUE constant, the identical object on every call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
