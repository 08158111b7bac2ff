/*
 * Builds ICmsRepository by passing five resolved dependencies to CmsModule.provideCmsRepository.
 * The factory keeps one Provider per dependency and resolves all of them on every get. The static
 * provideCmsRepository then forwards them to the module and rejects a null result. Metadata marks
 * the binding Singleton, yet the factory holds no instance, so each get builds a new repository
 * unless the caller caches it.
 */
package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cms.data.remote.CmsApiClient;
import com.meldalio.tworld.cmsinterface.ICmsPreferences;
import com.meldalio.tworld.cmsinterface.ILanguagePreferences;
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meldalio.tworld.cms.di.CmsABExperimentBaseUrlQualifier")
@DaggerGenerated
public final class CmsModule_ProvideCmsRepositoryFactory implements Factory<ICmsRepository> {
  private final CmsModule module;

  /**
   * Shares the type CmsApiClient with the field below, so only argument position keeps the two
   * clients apart.
   */
  private final Provider<CmsApiClient> cmsApiClientProvider;

  /**
   * Second CmsApiClient dependency, handed to the module directly after cmsApiClient.
   */
  private final Provider<CmsApiClient> abExperimentApiClientProvider;

  private final Provider<ICmsPreferences> cmsPreferencesProvider;

  private final Provider<ILanguagePreferences> languagePreferencesProvider;

  private final Provider<IEnvironment> environmentProvider;

  public CmsModule_ProvideCmsRepositoryFactory(CmsModule module, Provider<CmsApiClient> cmsApiClientProvider, Provider<CmsApiClient> abExperimentApiClientProvider, Provider<ICmsPreferences> cmsPreferencesProvider, Provider<ILanguagePreferences> languagePreferencesProvider, Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.cmsApiClientProvider = cmsApiClientProvider;
    this.abExperimentApiClientProvider = abExperimentApiClientProvider;
    this.cmsPreferencesProvider = cmsPreferencesProvider;
    this.languagePreferencesProvider = languagePreferencesProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ICmsRepository get() {
    // All five providers are invoked left to right before the module runs, so an exception from
    // any of them stops construction before provideCmsRepository is reached.
    return provideCmsRepository(module, cmsApiClientProvider.get(), abExperimentApiClientProvider.get(), cmsPreferencesProvider.get(), languagePreferencesProvider.get(), environmentProvider.get());
  }

  public static CmsModule_ProvideCmsRepositoryFactory create(CmsModule module, Provider<CmsApiClient> cmsApiClientProvider, Provider<CmsApiClient> abExperimentApiClientProvider, Provider<ICmsPreferences> cmsPreferencesProvider, Provider<ILanguagePreferences> languagePreferencesProvider, Provider<IEnvironment> environmentProvider) {
    return new CmsModule_ProvideCmsRepositoryFactory(module, cmsApiClientProvider, abExperimentApiClientProvider, cmsPreferencesProvider, languagePreferencesProvider, environmentProvider);
  }

  public static ICmsRepository provideCmsRepository(CmsModule instance, CmsApiClient cmsApiClient, CmsApiClient abExperimentApiClient, ICmsPreferences cmsPreferences, ILanguagePreferences languagePreferences, IEnvironment environment) {
    // Argument order matches the module method; swapping the two CmsApiClient arguments would
    // still compile but give each client the other's role.
    return Preconditions.checkNotNullFromProvides(instance.provideCmsRepository(cmsApiClient, abExperimentApiClient, cmsPreferences, languagePreferences, environment));
  }
}
