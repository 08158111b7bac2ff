/*
 * Builds GlobalErrorHandler objects for Dagger from three dependencies: a parse-error use case, a
 * lookup-by-code use case and a LanguageService. The constructor or create() stores the providers,
 * and nothing is resolved until get() runs and hands the three results to newInstance().
 * newInstance() can also be called directly with ready-made objects, which bypasses the providers.
 */
package com.valsaro.core.errorhandling;

import com.meldalio.tworld.twcore.locale.LanguageService;
import com.valsaro.core.errorhandling.domain.usecase.GetApplicationErrorByCodeUseCase;
import com.valsaro.core.errorhandling.domain.usecase.ParseApplicationErrorUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalErrorHandler_Factory implements Factory<GlobalErrorHandler> {
  private final Provider<ParseApplicationErrorUseCase> parseApplicationErrorProvider;

  private final Provider<GetApplicationErrorByCodeUseCase> getApplicationErrorByCodeUseCaseProvider;

  private final Provider<LanguageService> languageServiceProvider;

  public GlobalErrorHandler_Factory(Provider<ParseApplicationErrorUseCase> parseApplicationErrorProvider,
      Provider<GetApplicationErrorByCodeUseCase> getApplicationErrorByCodeUseCaseProvider,
      Provider<LanguageService> languageServiceProvider) {
    this.parseApplicationErrorProvider = parseApplicationErrorProvider;
    this.getApplicationErrorByCodeUseCaseProvider = getApplicationErrorByCodeUseCaseProvider;
    this.languageServiceProvider = languageServiceProvider;
  }

  /**
   * Resolves each provider again and constructs a new handler, so two get() calls return two
   * distinct GlobalErrorHandler objects. Java evaluates the arguments left to right, so the parse
   * provider is asked first, then the lookup provider, then the language provider.
   */
  @Override
  public GlobalErrorHandler get() {
    return newInstance(parseApplicationErrorProvider.get(), getApplicationErrorByCodeUseCaseProvider.get(), languageServiceProvider.get());
  }

  public static GlobalErrorHandler_Factory create(
      Provider<ParseApplicationErrorUseCase> parseApplicationErrorProvider,
      Provider<GetApplicationErrorByCodeUseCase> getApplicationErrorByCodeUseCaseProvider,
      Provider<LanguageService> languageServiceProvider) {
    return new GlobalErrorHandler_Factory(parseApplicationErrorProvider, getApplicationErrorByCodeUseCaseProvider, languageServiceProvider);
  }

  /**
   * Passes its arguments through unchanged, in the order the GlobalErrorHandler constructor takes
   * them.
   */
  public static GlobalErrorHandler newInstance(ParseApplicationErrorUseCase parseApplicationError,
      GetApplicationErrorByCodeUseCase getApplicationErrorByCodeUseCase,
      LanguageService languageService) {
    return new GlobalErrorHandler(parseApplicationError, getApplicationErrorByCodeUseCase, languageService);
  }
}
