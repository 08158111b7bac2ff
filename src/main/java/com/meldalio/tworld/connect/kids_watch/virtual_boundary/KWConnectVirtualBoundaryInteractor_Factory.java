/*
 * Dagger Factory type for KWConnectVirtualBoundaryInteractor, marked DaggerGenerated and annotated
 * with empty scope and qualifier metadata, with no fields.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KWConnectVirtualBoundaryInteractor_Factory implements Factory<KWConnectVirtualBoundaryInteractor> {
  @Override
  public KWConnectVirtualBoundaryInteractor get() {
    throw null;
  }
}
