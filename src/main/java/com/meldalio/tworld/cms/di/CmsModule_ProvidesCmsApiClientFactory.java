/*
 * Produces a CmsApiClient from a Retrofit.Builder, an OkHttpClient and a base URL string via
 * CmsModule.providesCmsApiClient. get resolves all three providers each time and calls the static
 * method, which rejects a null result. Metadata records Singleton scope and CmsBaseUrlQualifier,
 * which keeps this binding's base URL apart from the CmsABExperimentBaseUrlQualifier one.
 */
package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cms.data.remote.CmsApiClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meldalio.tworld.cms.di.CmsBaseUrlQualifier")
@DaggerGenerated
public final class CmsModule_ProvidesCmsApiClientFactory implements Factory<CmsApiClient> {
  private final CmsModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Being a bare String, the base URL is told apart from other injected strings only by the
   * qualifier listed in the metadata.
   */
  private final Provider<String> baseUrlProvider;

  public CmsModule_ProvidesCmsApiClientFactory(CmsModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public CmsApiClient get() {
    // Each call resolves its inputs again and builds a new client; the factory caches nothing.
    return providesCmsApiClient(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static CmsModule_ProvidesCmsApiClientFactory create(CmsModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new CmsModule_ProvidesCmsApiClientFactory(module, retrofitBuilderProvider, okHttpClientProvider, baseUrlProvider);
  }

  public static CmsApiClient providesCmsApiClient(CmsModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, String baseUrl) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesCmsApiClient(retrofitBuilder, okHttpClient, baseUrl));
  }
}
