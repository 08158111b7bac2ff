/*
 * Dagger Factory<Boolean> with no dependencies or state, whose get returns Boolean.TRUE.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FTSMeshWifiPowerOnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Returns the shared Boolean.TRUE constant, so every call yields the same object.
   */
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
