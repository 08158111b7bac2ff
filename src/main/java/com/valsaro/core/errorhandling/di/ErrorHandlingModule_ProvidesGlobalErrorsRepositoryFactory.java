/*
 * Adapts ErrorHandlingModule.providesGlobalErrorsRepository to Dagger's Factory interface,
 * combining a GlobalErrorsApiClient with AppLocalStorage. The constructor or create() stores the
 * module and both providers. Each get() resolves the client first and the storage second, then
 * forwards both to the static providesGlobalErrorsRepository.
 */
package com.valsaro.core.errorhandling.di;

import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage;
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient;
import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorHandlingModule_ProvidesGlobalErrorsRepositoryFactory implements Factory<GlobalErrorsRepository> {
  private final ErrorHandlingModule module;

  private final Provider<GlobalErrorsApiClient> apiClientProvider;

  private final Provider<AppLocalStorage> localStorageProvider;

  public ErrorHandlingModule_ProvidesGlobalErrorsRepositoryFactory(ErrorHandlingModule module, Provider<GlobalErrorsApiClient> apiClientProvider, Provider<AppLocalStorage> localStorageProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Nothing is cached: every call asks both providers again and asks the module again for a
   * repository.
   */
  @Override
  public GlobalErrorsRepository get() {
    return providesGlobalErrorsRepository(module, apiClientProvider.get(), localStorageProvider.get());
  }

  public static ErrorHandlingModule_ProvidesGlobalErrorsRepositoryFactory create(ErrorHandlingModule module, Provider<GlobalErrorsApiClient> apiClientProvider, Provider<AppLocalStorage> localStorageProvider) {
    return new ErrorHandlingModule_ProvidesGlobalErrorsRepositoryFactory(module, apiClientProvider, localStorageProvider);
  }

  /**
   * checkNotNullFromProvides turns a null returned by the module method into a
   * NullPointerException instead of passing it on as a GlobalErrorsRepository.
   */
  public static GlobalErrorsRepository providesGlobalErrorsRepository(ErrorHandlingModule instance, GlobalErrorsApiClient apiClient, AppLocalStorage localStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providesGlobalErrorsRepository(apiClient, localStorage));
  }
}
