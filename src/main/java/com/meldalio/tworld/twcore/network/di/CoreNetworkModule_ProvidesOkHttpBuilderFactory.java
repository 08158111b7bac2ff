package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final CoreNetworkModule module;

  private final Provider<Cache> cacheProvider;

  public CoreNetworkModule_ProvidesOkHttpBuilderFactory(CoreNetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return providesOkHttpBuilder(module, cacheProvider.get());
  }

  public static CoreNetworkModule_ProvidesOkHttpBuilderFactory create(CoreNetworkModule module, Provider<Cache> cacheProvider) {
    return new CoreNetworkModule_ProvidesOkHttpBuilderFactory(module, cacheProvider);
  }

  public static OkHttpClient.Builder providesOkHttpBuilder(CoreNetworkModule instance, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpBuilder(cache));
  }
}
