/*
 * Boolean factory for the Wi-Fi view model's key module; get() returns the same Boolean.TRUE
 * constant on every call and depends on nothing.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIWiFiConnectionInProcessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
