/*
 * Dagger Factory type for KwAddVirtualBoundaryRadiusViewModel, marked DaggerGenerated and
 * annotated with empty scope and qualifier metadata, and it has no fields.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KwAddVirtualBoundaryRadiusViewModel_Factory implements Factory<KwAddVirtualBoundaryRadiusViewModel> {
  @Override
  public KwAddVirtualBoundaryRadiusViewModel get() {
    throw null;
  }

}
