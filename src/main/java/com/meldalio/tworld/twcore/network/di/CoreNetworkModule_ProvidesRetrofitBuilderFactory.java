/*
 * Dagger factory that builds a Retrofit.Builder from CoreNetworkModule, given the
 * ScalarsConverterFactory and the GsonConverterFactory. Both converter bindings are
 * singleton-scoped, so every builder this unscoped factory returns gets the same two converter
 * instances, while the module is called anew on each get. The static providesRetrofitBuilder
 * throws if the module returns null. The order in which the module adds the two converters decides
 * which one Retrofit tries first, since Retrofit uses the first converter that accepts a type.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final CoreNetworkModule module;

  private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public CoreNetworkModule_ProvidesRetrofitBuilderFactory(CoreNetworkModule module, Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return providesRetrofitBuilder(module, scalarsConverterFactoryProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static CoreNetworkModule_ProvidesRetrofitBuilderFactory create(CoreNetworkModule module, Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new CoreNetworkModule_ProvidesRetrofitBuilderFactory(module, scalarsConverterFactoryProvider, gsonConverterFactoryProvider);
  }

  /**
   * Static entry point that can be called without a factory instance once both converter factories
   * are at hand.
   */
  public static Retrofit.Builder providesRetrofitBuilder(CoreNetworkModule instance, ScalarsConverterFactory scalarsConverterFactory, GsonConverterFactory gsonConverterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitBuilder(scalarsConverterFactory, gsonConverterFactory));
  }
}
