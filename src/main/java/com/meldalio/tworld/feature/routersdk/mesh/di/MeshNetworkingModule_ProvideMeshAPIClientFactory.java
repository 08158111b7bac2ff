/*
 * Implements Dagger's Factory for the MeshApiClient binding; the dependency graph calls get()
 * whenever a MeshApiClient is injected, and the empty metadata annotations record that the binding
 * has no qualifier and no scope.
 */
package com.meldalio.tworld.feature.routersdk.mesh.di;

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MeshNetworkingModule_ProvideMeshAPIClientFactory implements Factory<MeshApiClient> {
  @Override
  public final MeshApiClient get() {
    throw null;
  }
}
