/*
 * Dagger factory for the singleton-scoped GsonConverterFactory provided by CoreNetworkModule. get
 * hands the held module to the static providesGsonConverterFactory, which calls it and rejects a
 * null result through checkNotNullFromProvides. Being singleton-scoped, one converter factory is
 * shared, including with the Retrofit builder factory, which takes it as its Gson argument.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final CoreNetworkModule module;

  public CoreNetworkModule_ProvidesGsonConverterFactoryFactory(CoreNetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return providesGsonConverterFactory(module);
  }

  public static CoreNetworkModule_ProvidesGsonConverterFactoryFactory create(CoreNetworkModule module) {
    return new CoreNetworkModule_ProvidesGsonConverterFactoryFactory(module);
  }

  public static GsonConverterFactory providesGsonConverterFactory(CoreNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGsonConverterFactory());
  }
}
