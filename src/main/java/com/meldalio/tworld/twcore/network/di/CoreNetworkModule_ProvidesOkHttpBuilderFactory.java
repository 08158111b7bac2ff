/*
 * Dagger factory that produces an OkHttpClient.Builder from CoreNetworkModule, given an OkHttp
 * Cache and an AuthModel. The binding is unscoped, so get calls the module again each time, with
 * the Cache and AuthModel taken from their providers at that moment. The static
 * providesOkHttpBuilder throws if the module returns null.
 */
package com.meldalio.tworld.twcore.network.di;

import com.pelvimex.authenticator.AuthModel;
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

  private final Provider<AuthModel> authModelProvider;

  public CoreNetworkModule_ProvidesOkHttpBuilderFactory(CoreNetworkModule module, Provider<Cache> cacheProvider, Provider<AuthModel> authModelProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.authModelProvider = authModelProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Because the binding is not cached, a caller that changes its builder does not touch the
    // builder handed to a later caller, as long as the module returns a new builder each time.
    return providesOkHttpBuilder(module, cacheProvider.get(), authModelProvider.get());
  }

  public static CoreNetworkModule_ProvidesOkHttpBuilderFactory create(CoreNetworkModule module, Provider<Cache> cacheProvider, Provider<AuthModel> authModelProvider) {
    return new CoreNetworkModule_ProvidesOkHttpBuilderFactory(module, cacheProvider, authModelProvider);
  }

  public static OkHttpClient.Builder providesOkHttpBuilder(CoreNetworkModule instance, Cache cache, AuthModel authModel) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpBuilder(cache, authModel));
  }
}
