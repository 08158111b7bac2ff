/*
 * Dagger Factory<Boolean> for the customise-network view model's key module; it keeps no fields,
 * and InstanceHolder is empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSCustomiseWifiNetworkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Produces Boolean.TRUE, the same shared constant on every call, without any computation, so it
   * is never null.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
