/*
 * Provides a Boolean through Dagger's Factory interface. Its get method returns Boolean.TRUE on
 * every call, so every request for this binding receives the same true value.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshEthernetPlacementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
