/*
 * Supplies Dagger with a constant Boolean for the poor-strength view model's key module, with no
 * inputs.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWANStrengthPoorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Boolean.TRUE is a shared constant, so every call yields the very same object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
