/*
 * Performs field injection for BaseComponentActivity, a class that is generic over an event type,
 * a state type and a view model bound to those same two types. Four providers cover the navigation
 * manager, global info, language service and environment. injectMembers pulls one value from each,
 * in that order, and writes it onto the activity. The generic parameters are carried through every
 * method so that the injector matches the exact parameterised activity type; no value of those
 * types is read or created here.
 */
package com.meldalio.tworld.twcore.base;

import com.meldalio.tworld.twcore.locale.LanguageService;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.valsaro.core.model.util.GlobalInfo;
import com.valsaro.core.navigation.NavigationManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * The bound VM extends BaseViewModel<Event, State> has to match the activity's own declaration, or
 * the MembersInjector type argument would not compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseComponentActivity_MembersInjector<Event, State, VM extends BaseViewModel<Event, State>>
    implements MembersInjector<BaseComponentActivity<Event, State, VM>> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<IEnvironment> mEnvironmentProvider;

  public BaseComponentActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<GlobalInfo> globalInfoProvider, Provider<LanguageService> languageServiceProvider,
      Provider<IEnvironment> mEnvironmentProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.globalInfoProvider = globalInfoProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  /**
   * create is a static generic method, so callers choose Event, State and VM at the call site. The
   * explicit type arguments on the constructor call tie the result to those choices.
   */
  public static <Event, State, VM extends BaseViewModel<Event, State>> MembersInjector<BaseComponentActivity<Event, State, VM>> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<GlobalInfo> globalInfoProvider, Provider<LanguageService> languageServiceProvider,
      Provider<IEnvironment> mEnvironmentProvider) {
    return new BaseComponentActivity_MembersInjector<Event, State, VM>(navigationManagerProvider,
        globalInfoProvider, languageServiceProvider, mEnvironmentProvider);
  }

  @Override
  public void injectMembers(BaseComponentActivity<Event, State, VM> instance) {
    // Each provider is queried on every call, so two activities injected in turn get whatever the
    // bindings return for each request.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectGlobalInfo(instance, globalInfoProvider.get());
    injectLanguageService(instance, languageServiceProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  @InjectedFieldSignature("com.meldalio.tworld.twcore.base.BaseComponentActivity.navigationManager")
  public static <Event, State, VM extends BaseViewModel<Event, State>> void injectNavigationManager(
      BaseComponentActivity<Event, State, VM> instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("com.meldalio.tworld.twcore.base.BaseComponentActivity.globalInfo")
  public static <Event, State, VM extends BaseViewModel<Event, State>> void injectGlobalInfo(
      BaseComponentActivity<Event, State, VM> instance, GlobalInfo globalInfo) {
    instance.globalInfo = globalInfo;
  }

  @InjectedFieldSignature("com.meldalio.tworld.twcore.base.BaseComponentActivity.languageService")
  public static <Event, State, VM extends BaseViewModel<Event, State>> void injectLanguageService(
      BaseComponentActivity<Event, State, VM> instance, LanguageService languageService) {
    instance.languageService = languageService;
  }

  /**
   * Like the other setters, it assigns without a null check, so a null IEnvironment is stored as
   * given.
   */
  @InjectedFieldSignature("com.meldalio.tworld.twcore.base.BaseComponentActivity.mEnvironment")
  public static <Event, State, VM extends BaseViewModel<Event, State>> void injectMEnvironment(
      BaseComponentActivity<Event, State, VM> instance, IEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
