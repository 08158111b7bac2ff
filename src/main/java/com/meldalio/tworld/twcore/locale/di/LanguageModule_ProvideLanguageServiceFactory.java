/*
 * Dagger factory that builds the singleton-scoped LanguageService by calling
 * LanguageModule.provideLanguageService with a Context, the language preferences, the
 * LanguageChangeReceiverSubject and the environment. Each dependency comes through its own
 * Provider, is resolved in get in that fixed order and is passed straight through the static
 * provideLanguageService, which throws if the module returns null. The subject argument is the
 * type that LanguageModule_ProvideLanguageChangeReceiverSubjectFactory supplies, so that binding
 * is resolved before the service is built.
 */
package com.meldalio.tworld.twcore.locale.di;

import android.content.Context;
import com.meldalio.tworld.cmsinterface.ILanguagePreferences;
import com.meldalio.tworld.twcore.locale.LanguageChangeReceiverSubject;
import com.meldalio.tworld.twcore.locale.LanguageService;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_ProvideLanguageServiceFactory implements Factory<LanguageService> {
  private final LanguageModule module;

  /**
   * This Context binding carries no qualifier, unlike the application-context qualified Context
   * used for the OkHttp cache.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ILanguagePreferences> languagePreferencesProvider;

  private final Provider<LanguageChangeReceiverSubject> languageChangeReceiverSubjectProvider;

  private final Provider<IEnvironment> environmentProvider;

  public LanguageModule_ProvideLanguageServiceFactory(LanguageModule module, Provider<Context> contextProvider, Provider<ILanguagePreferences> languagePreferencesProvider, Provider<LanguageChangeReceiverSubject> languageChangeReceiverSubjectProvider, Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.languagePreferencesProvider = languagePreferencesProvider;
    this.languageChangeReceiverSubjectProvider = languageChangeReceiverSubjectProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LanguageService get() {
    // Providers are resolved at call time, so a scoped dependency hands back its cached instance
    // while an unscoped one may be rebuilt for each LanguageService request.
    return provideLanguageService(module, contextProvider.get(), languagePreferencesProvider.get(), languageChangeReceiverSubjectProvider.get(), environmentProvider.get());
  }

  public static LanguageModule_ProvideLanguageServiceFactory create(LanguageModule module, Provider<Context> contextProvider, Provider<ILanguagePreferences> languagePreferencesProvider, Provider<LanguageChangeReceiverSubject> languageChangeReceiverSubjectProvider, Provider<IEnvironment> environmentProvider) {
    return new LanguageModule_ProvideLanguageServiceFactory(module, contextProvider, languagePreferencesProvider, languageChangeReceiverSubjectProvider, environmentProvider);
  }

  /**
   * Static entry point that can be called without a factory instance once all four arguments are
   * at hand.
   */
  public static LanguageService provideLanguageService(LanguageModule instance, Context context, ILanguagePreferences languagePreferences, LanguageChangeReceiverSubject languageChangeReceiverSubject, IEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageService(context, languagePreferences, languageChangeReceiverSubject, environment));
  }
}
