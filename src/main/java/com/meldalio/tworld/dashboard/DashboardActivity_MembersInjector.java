/*
 * Fills the injectable fields of a DashboardActivity from fifteen Providers. The Providers are
 * handed in once, through create or the constructor, and kept in final fields. Each injectMembers
 * call then asks every Provider for a value and writes it into the activity. The first four values
 * go to fields declared on BaseComponentActivity and are written through that class's own members
 * injector; the other eleven are written by the static inject methods below, one field per method.
 * The class keeps no other state, so one injector can serve many activity instances.
 */
package com.meldalio.tworld.dashboard;

import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider;
import com.valsaro.core.model.util.GlobalInfo;
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder;
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder;
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.meldalio.tworld.twcore.base.BaseComponentActivity_MembersInjector;
import com.meldalio.tworld.twcore.locale.LanguageService;
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider;
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils;
import com.valsaro.chatinterface.IChatHandler;
import com.valsaro.core.navigation.NavigationManager;
import com.valsaro.feature.cobrowseinterface.QuararaRepository;
import com.valsaro.fusioncore.TmoAnalyticsProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Providers for the four fields that DashboardActivity inherits from BaseComponentActivity; they
   * are used only at the start of injectMembers. GlobalInfo here is the
   * com.valsaro.core.model.util type, not the discoverinterface GlobalInfo that DashboardViewModel
   * takes.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<IEnvironment> mEnvironmentProvider;

  /**
   * Providers for the eleven fields declared on DashboardActivity itself, one per static inject
   * method below; each field holds the Provider, not a value, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<ApplicationNavGraphProvider> appNavigationProviderProvider;

  private final Provider<ICommonEventProvider> commonEventProviderProvider;

  /**
   * SnackBarDelegate is also requested by DashboardViewModel_Factory, which reads it from its own
   * Provider.
   */
  private final Provider<SnackBarDelegate> snackBarDelegateProvider;

  private final Provider<TWWiFiConnectionManager> twWiFiConnectionManagerProvider;

  private final Provider<HSIUserRouterDataHolder> hsiUserRouterDataHolderProvider;

  /**
   * IRouterCommunicationManager is likewise a constructor input of DashboardViewModel, supplied
   * there through a separate Provider field.
   */
  private final Provider<IRouterCommunicationManager> iRouterCommunicationManagerProvider;

  private final Provider<IChatHandler> iChatHandlerProvider;

  private final Provider<ThemeHolder> themeHolderProvider;

  private final Provider<QuararaRepository> quararaRepositoryProvider;

  private final Provider<DeeplinkUtils> deeplinkUtilsProvider;

  private final Provider<TmoAnalyticsProvider> tmoAnalyticsProviderProvider;

  /**
   * Stores the Providers as given, in the same order as create's parameters; no Provider is called
   * here, so building the injector resolves no dependency and a failing Provider only fails later,
   * in injectMembers.
   */
  public DashboardActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider, Provider<GlobalInfo> globalInfoProvider, Provider<LanguageService> languageServiceProvider, Provider<IEnvironment> mEnvironmentProvider, Provider<ApplicationNavGraphProvider> appNavigationProviderProvider, Provider<ICommonEventProvider> commonEventProviderProvider, Provider<SnackBarDelegate> snackBarDelegateProvider, Provider<TWWiFiConnectionManager> twWiFiConnectionManagerProvider, Provider<HSIUserRouterDataHolder> hsiUserRouterDataHolderProvider, Provider<IRouterCommunicationManager> iRouterCommunicationManagerProvider, Provider<IChatHandler> iChatHandlerProvider, Provider<ThemeHolder> themeHolderProvider, Provider<QuararaRepository> quararaRepositoryProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<TmoAnalyticsProvider> tmoAnalyticsProviderProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.globalInfoProvider = globalInfoProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.appNavigationProviderProvider = appNavigationProviderProvider;
    this.commonEventProviderProvider = commonEventProviderProvider;
    this.snackBarDelegateProvider = snackBarDelegateProvider;
    this.twWiFiConnectionManagerProvider = twWiFiConnectionManagerProvider;
    this.hsiUserRouterDataHolderProvider = hsiUserRouterDataHolderProvider;
    this.iRouterCommunicationManagerProvider = iRouterCommunicationManagerProvider;
    this.iChatHandlerProvider = iChatHandlerProvider;
    this.themeHolderProvider = themeHolderProvider;
    this.quararaRepositoryProvider = quararaRepositoryProvider;
    this.deeplinkUtilsProvider = deeplinkUtilsProvider;
    this.tmoAnalyticsProviderProvider = tmoAnalyticsProviderProvider;
  }

  /**
   * Static entry point that only forwards its fifteen Providers, in order, to the constructor; it
   * returns a new injector on each call.
   */
  public static MembersInjector<DashboardActivity> create(Provider<NavigationManager> navigationManagerProvider, Provider<GlobalInfo> globalInfoProvider, Provider<LanguageService> languageServiceProvider, Provider<IEnvironment> mEnvironmentProvider, Provider<ApplicationNavGraphProvider> appNavigationProviderProvider, Provider<ICommonEventProvider> commonEventProviderProvider, Provider<SnackBarDelegate> snackBarDelegateProvider, Provider<TWWiFiConnectionManager> twWiFiConnectionManagerProvider, Provider<HSIUserRouterDataHolder> hsiUserRouterDataHolderProvider, Provider<IRouterCommunicationManager> iRouterCommunicationManagerProvider, Provider<IChatHandler> iChatHandlerProvider, Provider<ThemeHolder> themeHolderProvider, Provider<QuararaRepository> quararaRepositoryProvider, Provider<DeeplinkUtils> deeplinkUtilsProvider, Provider<TmoAnalyticsProvider> tmoAnalyticsProviderProvider) {
    return new DashboardActivity_MembersInjector(navigationManagerProvider, globalInfoProvider, languageServiceProvider, mEnvironmentProvider, appNavigationProviderProvider, commonEventProviderProvider, snackBarDelegateProvider, twWiFiConnectionManagerProvider, hsiUserRouterDataHolderProvider, iRouterCommunicationManagerProvider, iChatHandlerProvider, themeHolderProvider, quararaRepositoryProvider, deeplinkUtilsProvider, tmoAnalyticsProviderProvider);
  }

  /**
   * Calls get() on each Provider exactly once per call, in field order, and assigns the result;
   * whether a value is shared between activities or made fresh depends on how that Provider was
   * bound. If one get() throws, the fields before it stay set and those after it keep their
   * earlier values.
   */
  @Override
  public void injectMembers(DashboardActivity instance) {
    // Inherited fields are filled first through BaseComponentActivity_MembersInjector, so they are
    // already set by the time the activity's own fields below are assigned.
    BaseComponentActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseComponentActivity_MembersInjector.injectGlobalInfo(instance, globalInfoProvider.get());
    BaseComponentActivity_MembersInjector.injectLanguageService(instance, languageServiceProvider.get());
    BaseComponentActivity_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    injectAppNavigationProvider(instance, appNavigationProviderProvider.get());
    injectCommonEventProvider(instance, commonEventProviderProvider.get());
    injectSnackBarDelegate(instance, snackBarDelegateProvider.get());
    injectTwWiFiConnectionManager(instance, twWiFiConnectionManagerProvider.get());
    injectHsiUserRouterDataHolder(instance, hsiUserRouterDataHolderProvider.get());
    injectIRouterCommunicationManager(instance, iRouterCommunicationManagerProvider.get());
    injectIChatHandler(instance, iChatHandlerProvider.get());
    injectThemeHolder(instance, themeHolderProvider.get());
    injectQuararaRepository(instance, quararaRepositoryProvider.get());
    injectDeeplinkUtils(instance, deeplinkUtilsProvider.get());
    injectTmoAnalyticsProvider(instance, tmoAnalyticsProviderProvider.get());
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.appNavigationProvider")
  public static void injectAppNavigationProvider(DashboardActivity instance, ApplicationNavGraphProvider appNavigationProvider) {
    instance.appNavigationProvider = appNavigationProvider;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.commonEventProvider")
  public static void injectCommonEventProvider(DashboardActivity instance, ICommonEventProvider commonEventProvider) {
    instance.commonEventProvider = commonEventProvider;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.snackBarDelegate")
  public static void injectSnackBarDelegate(DashboardActivity instance, SnackBarDelegate snackBarDelegate) {
    instance.snackBarDelegate = snackBarDelegate;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.twWiFiConnectionManager")
  public static void injectTwWiFiConnectionManager(DashboardActivity instance, TWWiFiConnectionManager twWiFiConnectionManager) {
    instance.twWiFiConnectionManager = twWiFiConnectionManager;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.hsiUserRouterDataHolder")
  public static void injectHsiUserRouterDataHolder(DashboardActivity instance, HSIUserRouterDataHolder hsiUserRouterDataHolder) {
    instance.hsiUserRouterDataHolder = hsiUserRouterDataHolder;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.iRouterCommunicationManager")
  public static void injectIRouterCommunicationManager(DashboardActivity instance, IRouterCommunicationManager iRouterCommunicationManager) {
    instance.iRouterCommunicationManager = iRouterCommunicationManager;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.iChatHandler")
  public static void injectIChatHandler(DashboardActivity instance, IChatHandler iChatHandler) {
    instance.iChatHandler = iChatHandler;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.themeHolder")
  public static void injectThemeHolder(DashboardActivity instance, ThemeHolder themeHolder) {
    instance.themeHolder = themeHolder;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.quararaRepository")
  public static void injectQuararaRepository(DashboardActivity instance, QuararaRepository quararaRepository) {
    instance.quararaRepository = quararaRepository;
  }

  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.deeplinkUtils")
  public static void injectDeeplinkUtils(DashboardActivity instance, DeeplinkUtils deeplinkUtils) {
    instance.deeplinkUtils = deeplinkUtils;
  }

  /**
   * Being public and static, each inject method can also set a single field on an instance without
   * building the injector; this one is the last field written by injectMembers.
   */
  @InjectedFieldSignature("com.meldalio.tworld.dashboard.DashboardActivity.tmoAnalyticsProvider")
  public static void injectTmoAnalyticsProvider(DashboardActivity instance, TmoAnalyticsProvider tmoAnalyticsProvider) {
    instance.tmoAnalyticsProvider = tmoAnalyticsProvider;
  }
}
