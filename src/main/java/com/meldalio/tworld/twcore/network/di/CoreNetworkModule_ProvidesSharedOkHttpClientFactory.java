/*
 * Dagger factory for the singleton-scoped OkHttpClient, built by passing an OkHttpClient.Builder
 * to CoreNetworkModule.providesSharedOkHttpClient. The builder binding is unscoped, so each get
 * draws a fresh builder from its provider; the singleton scope recorded here lets the component
 * wrap this factory so only one client is built and shared, together with its connection pool. The
 * static method throws if the module returns null.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesSharedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final CoreNetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public CoreNetworkModule_ProvidesSharedOkHttpClientFactory(CoreNetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesSharedOkHttpClient(module, builderProvider.get());
  }

  public static CoreNetworkModule_ProvidesSharedOkHttpClientFactory create(CoreNetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new CoreNetworkModule_ProvidesSharedOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient providesSharedOkHttpClient(CoreNetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedOkHttpClient(builder));
  }
}
