/*
 * Dagger factory for NavigationManager, which depends on eleven inputs: AppLinks, a coroutine
 * scope, a Context, DeeplinkUtils, IDiscoverConfigDeepLink, ICorePreference, AuthServiceProvider,
 * a CMS repository, two IEnvironment values and ILanguagePreferences. create or the constructor
 * stores one provider per input. get resolves all eleven in order and passes them to newInstance,
 * which calls the constructor. The scope metadata marks the binding as singleton, but this class
 * has no cache and builds a new manager on each get.
 */
package com.valsaro.core.navigation;

import android.content.Context;
import com.meldalio.tworld.cmsinterface.ILanguagePreferences;
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils;
import com.pelvimex.authenticator.AuthServiceProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationManager_Factory implements Factory<NavigationManager> {
  private final Provider<AppLinks> appLinksProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeeplinkUtils> deeplinkUtilsProvider;

  // IDiscoverConfigDeepLink is used without an import, so it resolves to a type in this same
  // package.
  private final Provider<IDiscoverConfigDeepLink> iDiscoverConfigDeepLinkProvider;

  private final Provider<ICorePreference> corePreferenceProvider;

  private final Provider<AuthServiceProvider> authServiceProviderProvider;

  private final Provider<ICmsRepository> mCmsRepositoryProvider;

  // environmentProvider and iEnvironmentProvider share the IEnvironment type but are kept as
  // separate fields; they map to separate constructor parameters by position.
  private final Provider<IEnvironment> environmentProvider;

  private final Provider<ILanguagePreferences> mLanguagePreferencesProvider;

  private final Provider<IEnvironment> iEnvironmentProvider;

  // Arguments are stored in the order the constructor and newInstance take them. Because two
  // providers share the IEnvironment type, swapping them still compiles but changes which value
  // reaches each constructor parameter.
  public NavigationManager_Factory(Provider<AppLinks> appLinksProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<IDiscoverConfigDeepLink> iDiscoverConfigDeepLinkProvider, Provider<ICorePreference> corePreferenceProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<ICmsRepository> mCmsRepositoryProvider, Provider<IEnvironment> environmentProvider, Provider<ILanguagePreferences> mLanguagePreferencesProvider, Provider<IEnvironment> iEnvironmentProvider) {
    this.appLinksProvider = appLinksProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
    this.deeplinkUtilsProvider = deeplinkUtilsProvider;
    this.iDiscoverConfigDeepLinkProvider = iDiscoverConfigDeepLinkProvider;
    this.corePreferenceProvider = corePreferenceProvider;
    this.authServiceProviderProvider = authServiceProviderProvider;
    this.mCmsRepositoryProvider = mCmsRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.mLanguagePreferencesProvider = mLanguagePreferencesProvider;
    this.iEnvironmentProvider = iEnvironmentProvider;
  }

  @Override
  public NavigationManager get() {
    // Every provider is resolved on each call, in parameter order, so an unscoped dependency is
    // built anew for each NavigationManager. A provider that throws stops construction before the
    // constructor runs.
    return newInstance(appLinksProvider.get(), coroutineScopeProvider.get(), contextProvider.get(), deeplinkUtilsProvider.get(), iDiscoverConfigDeepLinkProvider.get(), corePreferenceProvider.get(), authServiceProviderProvider.get(), mCmsRepositoryProvider.get(), environmentProvider.get(), mLanguagePreferencesProvider.get(), iEnvironmentProvider.get());
  }

  // Static entry point for wiring the factory; it adds nothing beyond the constructor.
  public static NavigationManager_Factory create(Provider<AppLinks> appLinksProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<IDiscoverConfigDeepLink> iDiscoverConfigDeepLinkProvider, Provider<ICorePreference> corePreferenceProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<ICmsRepository> mCmsRepositoryProvider, Provider<IEnvironment> environmentProvider, Provider<ILanguagePreferences> mLanguagePreferencesProvider, Provider<IEnvironment> iEnvironmentProvider) {
    return new NavigationManager_Factory(appLinksProvider, coroutineScopeProvider, contextProvider, deeplinkUtilsProvider, iDiscoverConfigDeepLinkProvider, corePreferenceProvider, authServiceProviderProvider, mCmsRepositoryProvider, environmentProvider, mLanguagePreferencesProvider, iEnvironmentProvider);
  }

  // Lets callers with ready-made dependencies skip the providers. environment and iEnvironment are
  // the ninth and eleventh arguments and must not be swapped.
  public static NavigationManager newInstance(AppLinks appLinks, CoroutineScope coroutineScope, Context context, DeeplinkUtils deeplinkUtils, IDiscoverConfigDeepLink iDiscoverConfigDeepLink, ICorePreference corePreference, AuthServiceProvider authServiceProvider, ICmsRepository mCmsRepository, IEnvironment environment, ILanguagePreferences mLanguagePreferences, IEnvironment iEnvironment) {
    return new NavigationManager(appLinks, coroutineScope, context, deeplinkUtils, iDiscoverConfigDeepLink, corePreference, authServiceProvider, mCmsRepository, environment, mLanguagePreferences, iEnvironment);
  }
}
