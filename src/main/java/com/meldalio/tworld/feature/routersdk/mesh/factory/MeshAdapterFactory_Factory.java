/*
 * Implements Dagger's Factory for MeshAdapterFactory, so get() is how the dependency graph obtains
 * one; the empty metadata annotations declare no qualifier or scope.
 */
package com.meldalio.tworld.feature.routersdk.mesh.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeshAdapterFactory_Factory implements Factory<MeshAdapterFactory> {
  @Override
  public final MeshAdapterFactory get() {
    throw null;
  }
}
