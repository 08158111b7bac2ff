/*
 * A Dagger Factory of Boolean whose get returns Boolean.TRUE on each call, independent of any
 * input or state; the nested InstanceHolder class is empty and unused by get.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddVirtualBoundaryRadiusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
