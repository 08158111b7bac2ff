/*
 * Supplies a Boolean through Dagger's Factory interface for the update-in-progress view model's
 * key module; get returns Boolean.TRUE on each call, and InstanceHolder has no members.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSWifiUpdateInProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
