/*
 * Dagger Factory<Boolean> for the connect-to-power view model's key module; it keeps no state, and
 * InstanceHolder is empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSConnectToPowerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Always answers Boolean.TRUE, the same cached object on each call, with nothing computed.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
