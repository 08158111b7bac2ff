/*
 * Dagger factory that obtains the singleton-scoped OkHttp Cache from
 * CoreNetworkModule.okhttpCache, given a Context. The qualifier metadata records the
 * application-context qualifier on that Context, so the module receives the application Context
 * rather than an activity one. get resolves the Context on each call, and the static okhttpCache
 * throws if the module returns null.
 */
package com.meldalio.tworld.twcore.network.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CoreNetworkModule_OkhttpCacheFactory implements Factory<Cache> {
  private final CoreNetworkModule module;

  private final Provider<Context> contextProvider;

  public CoreNetworkModule_OkhttpCacheFactory(CoreNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return okhttpCache(module, contextProvider.get());
  }

  public static CoreNetworkModule_OkhttpCacheFactory create(CoreNetworkModule module, Provider<Context> contextProvider) {
    return new CoreNetworkModule_OkhttpCacheFactory(module, contextProvider);
  }

  public static Cache okhttpCache(CoreNetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.okhttpCache(context));
  }
}
