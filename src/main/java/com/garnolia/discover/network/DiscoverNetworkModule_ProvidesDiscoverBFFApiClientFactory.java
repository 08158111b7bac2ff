/*
 * Dagger Factory binding for DiscoverBFFApiClient; the graph calls get() whenever a
 * DiscoverBFFApiClient is injected.
 */
package com.garnolia.discover.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverNetworkModule_ProvidesDiscoverBFFApiClientFactory implements Factory<DiscoverBFFApiClient> {
  @Override
  public final DiscoverBFFApiClient get() {
    throw null;
  }
}
