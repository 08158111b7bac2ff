/*
 * Declares the Dagger Factory type for VirtualBoundariesViewModel; it takes no provider arguments
 * and keeps no fields, so it holds no dependencies of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VirtualBoundariesViewModel_Factory implements Factory<VirtualBoundariesViewModel> {
  @Override
  public final VirtualBoundariesViewModel get() {
    throw null;
  }

}
