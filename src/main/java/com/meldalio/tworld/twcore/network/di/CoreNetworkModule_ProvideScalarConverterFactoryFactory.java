/*
 * Dagger factory for the singleton-scoped ScalarsConverterFactory that CoreNetworkModule provides.
 * get passes the held module to the static provideScalarConverterFactory, which calls the module
 * method and throws if it returns null. The result feeds
 * CoreNetworkModule_ProvidesRetrofitBuilderFactory, where it is handed over alongside the Gson
 * converter factory.
 */
package com.meldalio.tworld.twcore.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreNetworkModule_ProvideScalarConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  private final CoreNetworkModule module;

  public CoreNetworkModule_ProvideScalarConverterFactoryFactory(CoreNetworkModule module) {
    this.module = module;
  }

  @Override
  public ScalarsConverterFactory get() {
    return provideScalarConverterFactory(module);
  }

  public static CoreNetworkModule_ProvideScalarConverterFactoryFactory create(CoreNetworkModule module) {
    return new CoreNetworkModule_ProvideScalarConverterFactoryFactory(module);
  }

  public static ScalarsConverterFactory provideScalarConverterFactory(CoreNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScalarConverterFactory());
  }
}
