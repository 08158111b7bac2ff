/*
 * Adapts ErrorHandlingModule.providesGlobalErrorsApiClient to Dagger's Factory interface. The
 * module instance and the providers for a Retrofit.Builder, an OkHttpClient and an IEnvironment
 * are fixed at construction. get() resolves the three providers and passes them, together with the
 * module, to the static providesGlobalErrorsApiClient. That static method can also be used without
 * a factory.
 */
package com.valsaro.core.errorhandling.di;

import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlingModule_ProvidesGlobalErrorsApiClientFactory implements Factory<GlobalErrorsApiClient> {
  /**
   * The module whose instance method builds the client, held directly rather than through a
   * provider.
   */
  private final ErrorHandlingModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<IEnvironment> iEnvironmentProvider;

  public ErrorHandlingModule_ProvidesGlobalErrorsApiClientFactory(ErrorHandlingModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<IEnvironment> iEnvironmentProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.iEnvironmentProvider = iEnvironmentProvider;
  }

  /**
   * Resolves the providers left to right on every call, and nothing is cached in this class.
   */
  @Override
  public GlobalErrorsApiClient get() {
    return providesGlobalErrorsApiClient(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), iEnvironmentProvider.get());
  }

  public static ErrorHandlingModule_ProvidesGlobalErrorsApiClientFactory create(ErrorHandlingModule module, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<IEnvironment> iEnvironmentProvider) {
    return new ErrorHandlingModule_ProvidesGlobalErrorsApiClientFactory(module, retrofitBuilderProvider, okHttpClientProvider, iEnvironmentProvider);
  }

  /**
   * Delegates to the module, then Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null client is never returned from here.
   */
  public static GlobalErrorsApiClient providesGlobalErrorsApiClient(ErrorHandlingModule instance, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient, IEnvironment iEnvironment) {
    return Preconditions.checkNotNullFromProvides(instance.providesGlobalErrorsApiClient(retrofitBuilder, okHttpClient, iEnvironment));
  }
}
