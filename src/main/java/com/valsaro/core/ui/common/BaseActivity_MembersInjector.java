/*
 * Fills eight injected fields on a BaseActivity: NavigationManager, CoreUtility, GlobalInfo, a
 * dashboard builder, AuthServiceProvider, an analytics helper, ICorePreference and IEnvironment.
 * One provider per field is stored at creation. injectMembers pulls a value from each provider and
 * hands it to a static setter that writes the field directly. The static setters can also be
 * called one at a time without building the whole injector. Each call to injectMembers overwrites
 * all eight fields with values fetched at that moment.
 */
package com.valsaro.core.ui.common;

import com.meldalio.tworld.dashboardinterface.IDashboardBuilder;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import com.pelvimex.authenticator.AuthServiceProvider;
import com.valsaro.core.model.util.CoreUtility;
import com.valsaro.core.model.util.GlobalInfo;
import com.valsaro.core.navigation.NavigationManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Each field holds a provider rather than a value, so every injectMembers call asks for a
  // current instance; whether that instance is shared depends on the binding's scope.
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<CoreUtility> coreUtilityProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  private final Provider<IDashboardBuilder> dashboardBuilderProvider;

  private final Provider<AuthServiceProvider> authServiceProviderProvider;

  private final Provider<IAnalyticsHelper> analyticsHelperProvider;

  private final Provider<ICorePreference> corePreferenceProvider;

  private final Provider<IEnvironment> environmentProvider;

  // Only stores the providers. Nothing is resolved until injectMembers runs, so the dependencies
  // are obtained at injection time.
  public BaseActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider, Provider<CoreUtility> coreUtilityProvider, Provider<GlobalInfo> globalInfoProvider, Provider<IDashboardBuilder> dashboardBuilderProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<IAnalyticsHelper> analyticsHelperProvider, Provider<ICorePreference> corePreferenceProvider, Provider<IEnvironment> environmentProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.coreUtilityProvider = coreUtilityProvider;
    this.globalInfoProvider = globalInfoProvider;
    this.dashboardBuilderProvider = dashboardBuilderProvider;
    this.authServiceProviderProvider = authServiceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.corePreferenceProvider = corePreferenceProvider;
    this.environmentProvider = environmentProvider;
  }

  // Returns the injector typed as MembersInjector; it stores the providers without calling any of
  // them.
  public static MembersInjector<BaseActivity> create(Provider<NavigationManager> navigationManagerProvider, Provider<CoreUtility> coreUtilityProvider, Provider<GlobalInfo> globalInfoProvider, Provider<IDashboardBuilder> dashboardBuilderProvider, Provider<AuthServiceProvider> authServiceProviderProvider, Provider<IAnalyticsHelper> analyticsHelperProvider, Provider<ICorePreference> corePreferenceProvider, Provider<IEnvironment> environmentProvider) {
    return new BaseActivity_MembersInjector(navigationManagerProvider, coreUtilityProvider, globalInfoProvider, dashboardBuilderProvider, authServiceProviderProvider, analyticsHelperProvider, corePreferenceProvider, environmentProvider);
  }

  // Fields are set in a fixed order, navigation manager first and environment last. Every
  // provider's get runs during this call, so if one provider throws, the fields before it are
  // already set and the fields after it are left untouched.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectCoreUtility(instance, coreUtilityProvider.get());
    injectGlobalInfo(instance, globalInfoProvider.get());
    injectDashboardBuilder(instance, dashboardBuilderProvider.get());
    injectAuthServiceProvider(instance, authServiceProviderProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectCorePreference(instance, corePreferenceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  // The annotation records which BaseActivity field this setter writes. The direct assignment
  // needs that field to be reachable from this package, so making the field private would break
  // this line.
  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.navigationManager")
  public static void injectNavigationManager(BaseActivity instance, NavigationManager navigationManager) {
    // Plain assignment: null is stored as given and any earlier value is replaced.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.coreUtility")
  public static void injectCoreUtility(BaseActivity instance, CoreUtility coreUtility) {
    instance.coreUtility = coreUtility;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.globalInfo")
  public static void injectGlobalInfo(BaseActivity instance, GlobalInfo globalInfo) {
    instance.globalInfo = globalInfo;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.dashboardBuilder")
  public static void injectDashboardBuilder(BaseActivity instance, IDashboardBuilder dashboardBuilder) {
    instance.dashboardBuilder = dashboardBuilder;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.authServiceProvider")
  public static void injectAuthServiceProvider(BaseActivity instance, AuthServiceProvider authServiceProvider) {
    // AuthServiceProvider is the dependency type's own name; here it is the value being injected,
    // not a Dagger provider.
    instance.authServiceProvider = authServiceProvider;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.analyticsHelper")
  public static void injectAnalyticsHelper(BaseActivity instance, IAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.corePreference")
  public static void injectCorePreference(BaseActivity instance, ICorePreference corePreference) {
    instance.corePreference = corePreference;
  }

  @InjectedFieldSignature("com.valsaro.core.ui.common.BaseActivity.environment")
  public static void injectEnvironment(BaseActivity instance, IEnvironment environment) {
    // Last of the eight writes; code in BaseActivity that reads these fields must run after
    // injectMembers has returned.
    instance.environment = environment;
  }
}
