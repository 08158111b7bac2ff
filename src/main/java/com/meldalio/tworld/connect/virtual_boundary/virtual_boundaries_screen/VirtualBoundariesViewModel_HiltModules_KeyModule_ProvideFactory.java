/*
 * Supplies a Boolean for the VirtualBoundariesViewModel key module: get() returns Boolean.TRUE on
 * every call, and the nested InstanceHolder holds no members.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VirtualBoundariesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
