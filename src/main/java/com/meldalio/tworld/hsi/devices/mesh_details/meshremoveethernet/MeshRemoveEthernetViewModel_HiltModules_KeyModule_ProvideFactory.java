/*
 * Dagger Factory<Boolean> with no dependencies whose get() returns Boolean.TRUE every time.
 * InstanceHolder is a nested class with no members.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshRemoveEthernetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
