/*
 * Dagger Factory registered for an OfferBFFApiClient binding. It declares no dependencies and
 * empty scope and qualifier metadata, so each request goes through get() unscoped.
 */
package com.meldalio.tworld.rewards.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfferNetworkModule_ProvidesOfferBFFApiClientFactory implements Factory<OfferBFFApiClient> {
  @Override
  public OfferBFFApiClient get() {
    throw null;
  }
}
