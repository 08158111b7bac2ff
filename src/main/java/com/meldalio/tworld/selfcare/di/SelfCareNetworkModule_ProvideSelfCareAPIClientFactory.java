/*
 * Implements Dagger's Factory interface for SelfCareApiClient, which is imported from the selfcare
 * network api package. Dagger code requests a client by calling get() on this factory.
 */
package com.meldalio.tworld.selfcare.di;

import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareNetworkModule_ProvideSelfCareAPIClientFactory implements Factory<SelfCareApiClient> {
  @Override
  public final SelfCareApiClient get() {
    throw null;
  }
}
