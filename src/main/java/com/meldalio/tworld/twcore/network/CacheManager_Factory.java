package com.meldalio.tworld.twcore.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory the component calls to obtain a CacheManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CacheManager_Factory implements Factory<CacheManager> {
  @Override
  public CacheManager get() {
    throw null;
  }
}
