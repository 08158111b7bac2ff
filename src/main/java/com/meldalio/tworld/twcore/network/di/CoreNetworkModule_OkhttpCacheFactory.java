package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Cache;

/**
 * Dagger factory for the OkHttp Cache that CoreNetworkModule provides.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_OkhttpCacheFactory implements Factory<Cache> {
  @Override
  public Cache get() {
    throw null;
  }
}
