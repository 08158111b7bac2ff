/*
 * Dagger Factory<Boolean> that needs no dependencies and returns Boolean.TRUE on each get() call.
 * Its InstanceHolder nested class declares no members.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIRenameAccessPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
