/*
 * Implements Dagger's Factory for AddVirtualBoundaryRadiusViewModel, but get creates no view model
 * and throws NullPointerException on every call.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddVirtualBoundaryRadiusViewModel_Factory implements Factory<AddVirtualBoundaryRadiusViewModel> {
  @Override
  public AddVirtualBoundaryRadiusViewModel get() {
    throw new NullPointerException();
  }
}
