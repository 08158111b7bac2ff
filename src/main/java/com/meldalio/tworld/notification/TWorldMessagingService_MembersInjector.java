/*
 * Fills the seven dependency fields of a TWorldMessagingService from the Provider instances given
 * at construction. injectMembers pulls one value from each provider and passes it to a static
 * setter per field, which assigns the field directly; each setter can also be called on its own to
 * set a single field. Because the setters write the fields from this class, those fields cannot be
 * private in TWorldMessagingService.
 */
package com.meldalio.tworld.notification;

import com.meldalio.tworld.analytics.adobe.AdobeNotification;
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder;
import com.meldalio.tworld.feature.connectinterface.notifications.ISyncUpMessagingService;
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo;
import com.pelvimex.authenticator.model.AuthDataModels;
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase;
import com.valsaro.fusioncore.TmoAnalyticsProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TWorldMessagingService_MembersInjector implements MembersInjector<TWorldMessagingService> {
  /**
   * Source of the ISyncUpMessagingService written into the service; like the other six provider
   * fields it is fixed at construction and read again on every injectMembers call.
   */
  private final Provider<ISyncUpMessagingService> iSyncUpMessagingServiceProvider;

  private final Provider<IDashboardBuilder> dashboardBuilderProvider;

  private final Provider<TmoAnalyticsProvider> tmoAnalyticsProvider;

  private final Provider<AdobeNotification> adobeNotificationProvider;

  private final Provider<AuthDataModels> authDataModelsProvider;

  private final Provider<GetFeatureFlagByNameUseCase> getFeatureFlagByNameUseCaseProvider;

  private final Provider<GlobalInfo> globalInfoProvider;

  /**
   * Stores each provider as given, with no null check; a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public TWorldMessagingService_MembersInjector(
      Provider<ISyncUpMessagingService> iSyncUpMessagingServiceProvider,
      Provider<IDashboardBuilder> dashboardBuilderProvider,
      Provider<TmoAnalyticsProvider> tmoAnalyticsProvider,
      Provider<AdobeNotification> adobeNotificationProvider,
      Provider<AuthDataModels> authDataModelsProvider,
      Provider<GetFeatureFlagByNameUseCase> getFeatureFlagByNameUseCaseProvider,
      Provider<GlobalInfo> globalInfoProvider) {
    this.iSyncUpMessagingServiceProvider = iSyncUpMessagingServiceProvider;
    this.dashboardBuilderProvider = dashboardBuilderProvider;
    this.tmoAnalyticsProvider = tmoAnalyticsProvider;
    this.adobeNotificationProvider = adobeNotificationProvider;
    this.authDataModelsProvider = authDataModelsProvider;
    this.getFeatureFlagByNameUseCaseProvider = getFeatureFlagByNameUseCaseProvider;
    this.globalInfoProvider = globalInfoProvider;
  }

  /**
   * Static entry point that builds the injector from the same seven providers, in the same order
   * as the constructor, and returns it typed as MembersInjector.
   */
  public static MembersInjector<TWorldMessagingService> create(
      Provider<ISyncUpMessagingService> iSyncUpMessagingServiceProvider,
      Provider<IDashboardBuilder> dashboardBuilderProvider,
      Provider<TmoAnalyticsProvider> tmoAnalyticsProvider,
      Provider<AdobeNotification> adobeNotificationProvider,
      Provider<AuthDataModels> authDataModelsProvider,
      Provider<GetFeatureFlagByNameUseCase> getFeatureFlagByNameUseCaseProvider,
      Provider<GlobalInfo> globalInfoProvider) {
    return new TWorldMessagingService_MembersInjector(iSyncUpMessagingServiceProvider,
        dashboardBuilderProvider, tmoAnalyticsProvider, adobeNotificationProvider,
        authDataModelsProvider, getFeatureFlagByNameUseCaseProvider, globalInfoProvider);
  }

  /**
   * Sets the fields in a fixed order, calling get once per provider for each instance injected; if
   * a provider throws, the fields after it in this list stay unset while the earlier ones keep
   * their new values.
   */
  @Override
  public void injectMembers(TWorldMessagingService instance) {
    injectISyncUpMessagingService(instance, iSyncUpMessagingServiceProvider.get());
    injectDashboardBuilder(instance, dashboardBuilderProvider.get());
    injectTmoAnalyticsProvider(instance, tmoAnalyticsProvider.get());
    injectAdobeNotification(instance, adobeNotificationProvider.get());
    injectAuthDataModels(instance, authDataModelsProvider.get());
    injectGetFeatureFlagByNameUseCase(instance, getFeatureFlagByNameUseCaseProvider.get());
    injectGlobalInfo(instance, globalInfoProvider.get());
  }

  /**
   * The annotation names the field this setter writes; the setter overwrites any value already
   * there and does no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.iSyncUpMessagingService")
  public static void injectISyncUpMessagingService(TWorldMessagingService instance,
      ISyncUpMessagingService iSyncUpMessagingService) {
    instance.iSyncUpMessagingService = iSyncUpMessagingService;
  }

  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.dashboardBuilder")
  public static void injectDashboardBuilder(TWorldMessagingService instance,
      IDashboardBuilder dashboardBuilder) {
    instance.dashboardBuilder = dashboardBuilder;
  }

  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.tmoAnalyticsProvider")
  public static void injectTmoAnalyticsProvider(TWorldMessagingService instance,
      TmoAnalyticsProvider tmoAnalyticsProvider) {
    instance.tmoAnalyticsProvider = tmoAnalyticsProvider;
  }

  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.adobeNotification")
  public static void injectAdobeNotification(TWorldMessagingService instance,
      AdobeNotification adobeNotification) {
    instance.adobeNotification = adobeNotification;
  }

  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.authDataModels")
  public static void injectAuthDataModels(TWorldMessagingService instance,
      AuthDataModels authDataModels) {
    instance.authDataModels = authDataModels;
  }

  /**
   * Called sixth by injectMembers; the use case it stores is whatever the provider returned on
   * that call.
   */
  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.getFeatureFlagByNameUseCase")
  public static void injectGetFeatureFlagByNameUseCase(TWorldMessagingService instance,
      GetFeatureFlagByNameUseCase getFeatureFlagByNameUseCase) {
    instance.getFeatureFlagByNameUseCase = getFeatureFlagByNameUseCase;
  }

  /**
   * Last field set by injectMembers, so it is still unset whenever an earlier provider throws.
   */
  @InjectedFieldSignature("com.meldalio.tworld.notification.TWorldMessagingService.globalInfo")
  public static void injectGlobalInfo(TWorldMessagingService instance, GlobalInfo globalInfo) {
    instance.globalInfo = globalInfo;
  }
}
