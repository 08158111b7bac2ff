/*
 * Implements Dagger's Factory for DiscoverConfigDeepLink, exposing get() as the single call the
 * dependency graph makes to obtain it; no qualifier or scope is recorded.
 */
package com.meldalio.tworld.feature.discoverinterface.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverConfigDeepLink_Factory implements Factory<DiscoverConfigDeepLink> {
  @Override
  public final DiscoverConfigDeepLink get() {
    throw null;
  }
}
