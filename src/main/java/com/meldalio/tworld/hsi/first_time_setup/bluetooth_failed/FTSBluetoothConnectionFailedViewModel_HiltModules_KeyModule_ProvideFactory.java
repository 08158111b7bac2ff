/*
 * Gives the Boolean value behind the connection-failed view model's Hilt key module. Each get call
 * returns the same Boolean.TRUE constant rather than a new object.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSBluetoothConnectionFailedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // Declares nothing, so no shared factory instance is kept here.
  public static final class InstanceHolder {
  }
}
