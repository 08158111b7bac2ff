/*
 * Dagger factory for the singleton-scoped CacheManager, built by constructor injection with an
 * OkHttp Cache. get fetches the Cache from its provider on each call and hands it to newInstance,
 * which calls the constructor; the static create and newInstance let the component build the
 * factory or the object without an existing factory.
 */
package com.meldalio.tworld.twcore.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<Cache> httpCacheProvider;

  public CacheManager_Factory(Provider<Cache> httpCacheProvider) {
    this.httpCacheProvider = httpCacheProvider;
  }

  @Override
  public CacheManager get() {
    return newInstance(httpCacheProvider.get());
  }

  public static CacheManager_Factory create(Provider<Cache> httpCacheProvider) {
    return new CacheManager_Factory(httpCacheProvider);
  }

  public static CacheManager newInstance(Cache httpCache) {
    return new CacheManager(httpCache);
  }
}
