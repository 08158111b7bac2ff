/*
 * Dagger Factory<Boolean> for the manual Wi-Fi view model's key module, holding no fields; its
 * InstanceHolder is empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToWifiManuallyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Gives back Boolean.TRUE on every call, the one shared constant, so the result is never null.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
