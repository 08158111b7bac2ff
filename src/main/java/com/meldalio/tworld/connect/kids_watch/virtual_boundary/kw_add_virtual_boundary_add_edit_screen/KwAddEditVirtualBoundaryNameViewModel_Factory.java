/*
 * Dagger Factory type for KwAddEditVirtualBoundaryNameViewModel, marked DaggerGenerated and
 * annotated with empty scope and qualifier metadata, and it has no fields.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KwAddEditVirtualBoundaryNameViewModel_Factory implements Factory<KwAddEditVirtualBoundaryNameViewModel> {
  @Override
  public KwAddEditVirtualBoundaryNameViewModel get() {
    throw null;
  }

}
