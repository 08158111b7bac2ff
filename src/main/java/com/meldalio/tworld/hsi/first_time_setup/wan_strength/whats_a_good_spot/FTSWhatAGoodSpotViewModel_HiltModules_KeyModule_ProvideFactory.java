/*
 * Supplies Dagger a constant Boolean for the good-spot view model's key module, with no
 * dependencies to resolve.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWhatAGoodSpotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the shared Boolean.TRUE constant, the identical object on every call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
