package com.meldalio.tworld.application;

import android.app.Application;

import com.meldalio.tworld.analytics.di.AdobeModule;
import com.meldalio.tworld.campaign.network.CampaignNetworkModule;
import com.meldalio.tworld.connect.di.ConnectNetworkModule;
import com.meldalio.tworld.connect.di.SyncUpPreferenceModule;
import com.meldalio.tworld.dashboard.di.DashboardModule;
import com.meldalio.tworld.di.AppModule;
import com.meldalio.tworld.rewards.network.OfferNetworkModule;
import com.meldalio.tworld.scamshield.di.ScamShieldNetworkModule;
import com.meldalio.tworld.scamshield.di.ScamShieldPreferenceModule;
import com.meldalio.tworld.twcore.data.preference.di.CorePreferenceModule;
import com.meldalio.tworld.twcore.data.preference.di.LoginPreferenceModule;
import com.meldalio.tworld.twcore.di.CoreModule;
import com.meldalio.tworld.twcore.event.EventModule;
import com.meldalio.tworld.twcore.locale.di.LanguageModule;
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule;
import com.meldalio.tworld.twcore.security.di.SecurityModule;
import com.pelvimex.authenticator.di.AuthenticatorModule;
import com.pelvimex.userprofile.di.UserProfileNetworkModule;
import com.valsaro.billing.di.BillingNetworkModule;
import com.valsaro.chat.di.ChatNetworkingModule;
import com.valsaro.dynamiccards.data.di.DynamicCardsDataModule;
import com.valsaro.dynamiccards.domain.di.DynamicCardsDomainModule;
import com.valsaro.feature.quarara.di.QuararaModule;
import com.valsaro.feature.quarara.di.XecmNetworkModule;
import com.valsaro.feature.commerce.di.CommerceNetworkModule;
import com.valsaro.feature.wallet.network.WalletNetworkModule;
import com.valsaro.payment.di.PaymentNetworkModule;
import com.garnolia.discover.network.DiscoverNetworkModule;
import com.garnolia.discover.radar.DiscoverRadarModule;
import com.garnolia.games.network.GamesNetworkModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class Hilt generates for TWorldApplication. It owns the singleton component and injects the
 * application in onCreate. A subclass that overrides onCreate must call super.onCreate() before it
 * touches injected fields.
 */
public abstract class Hilt_TWorldApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager builds the component from this supplier on first use and returns that same
   * component afterwards. The module defaults below are therefore applied once per application
   * object.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      DaggerTWorldApplication_HiltComponents_SingletonC.Builder builder = new DaggerTWorldApplication_HiltComponents_SingletonC.Builder();
      // This module wraps the application itself, and it is how bindings in the graph receive the
      // application context.
      ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_TWorldApplication.this);
      // Modules not set on the builder fall back to default instances.
      if (builder.adobeModule == null) {
        builder.adobeModule = new AdobeModule();
      }
      if (builder.appModule == null) {
        builder.appModule = new AppModule();
      }
      if (builder.authenticatorModule == null) {
        builder.authenticatorModule = new AuthenticatorModule();
      }
      if (builder.billingNetworkModule == null) {
        builder.billingNetworkModule = new BillingNetworkModule();
      }
      if (builder.campaignNetworkModule == null) {
        builder.campaignNetworkModule = new CampaignNetworkModule();
      }
      if (builder.chatNetworkingModule == null) {
        builder.chatNetworkingModule = new ChatNetworkingModule();
      }
      if (builder.quararaModule == null) {
        builder.quararaModule = new QuararaModule();
      }
      if (builder.commerceNetworkModule == null) {
        builder.commerceNetworkModule = new CommerceNetworkModule();
      }
      if (builder.connectNetworkModule == null) {
        builder.connectNetworkModule = new ConnectNetworkModule();
      }
      if (builder.coreModule == null) {
        builder.coreModule = new CoreModule();
      }
      if (builder.coreNetworkModule == null) {
        builder.coreNetworkModule = new CoreNetworkModule();
      }
      if (builder.corePreferenceModule == null) {
        builder.corePreferenceModule = new CorePreferenceModule();
      }
      if (builder.dashboardModule == null) {
        builder.dashboardModule = new DashboardModule();
      }
      if (builder.discoverNetworkModule == null) {
        builder.discoverNetworkModule = new DiscoverNetworkModule();
      }
      if (builder.discoverRadarModule == null) {
        builder.discoverRadarModule = new DiscoverRadarModule();
      }
      if (builder.dynamicCardsDataModule == null) {
        builder.dynamicCardsDataModule = new DynamicCardsDataModule();
      }
      if (builder.dynamicCardsDomainModule == null) {
        builder.dynamicCardsDomainModule = new DynamicCardsDomainModule();
      }
      if (builder.eventModule == null) {
        builder.eventModule = new EventModule();
      }
      if (builder.gamesNetworkModule == null) {
        builder.gamesNetworkModule = new GamesNetworkModule();
      }
      if (builder.languageModule == null) {
        builder.languageModule = new LanguageModule();
      }
      if (builder.loginPreferenceModule == null) {
        builder.loginPreferenceModule = new LoginPreferenceModule();
      }
      if (builder.offerNetworkModule == null) {
        builder.offerNetworkModule = new OfferNetworkModule();
      }
      if (builder.paymentNetworkModule == null) {
        builder.paymentNetworkModule = new PaymentNetworkModule();
      }
      if (builder.scamShieldNetworkModule == null) {
        builder.scamShieldNetworkModule = new ScamShieldNetworkModule();
      }
      if (builder.scamShieldPreferenceModule == null) {
        builder.scamShieldPreferenceModule = new ScamShieldPreferenceModule();
      }
      if (builder.securityModule == null) {
        builder.securityModule = new SecurityModule();
      }
      if (builder.syncUpPreferenceModule == null) {
        builder.syncUpPreferenceModule = new SyncUpPreferenceModule();
      }
      if (builder.userProfileNetworkModule == null) {
        builder.userProfileNetworkModule = new UserProfileNetworkModule();
      }
      if (builder.walletNetworkModule == null) {
        builder.walletNetworkModule = new WalletNetworkModule();
      }
      if (builder.xecmNetworkModule == null) {
        builder.xecmNetworkModule = new XecmNetworkModule();
      }
      // The arguments are positional. Each module goes to its matching SingletonCImpl parameter,
      // and the context module comes third, after appModule. Adding a module means adding its
      // default above and its slot here in the same order.
      return new DaggerTWorldApplication_HiltComponents_SingletonC.SingletonCImpl(builder.adobeModule,
              builder.appModule, applicationContextModule, builder.authenticatorModule,
              builder.billingNetworkModule, builder.campaignNetworkModule, builder.chatNetworkingModule,
              builder.quararaModule, builder.commerceNetworkModule, builder.connectNetworkModule,
              builder.coreModule, builder.coreNetworkModule, builder.corePreferenceModule,
              builder.dashboardModule, builder.discoverNetworkModule, builder.discoverRadarModule,
              builder.dynamicCardsDataModule, builder.dynamicCardsDomainModule, builder.eventModule,
              builder.gamesNetworkModule, builder.languageModule, builder.loginPreferenceModule,
              builder.offerNetworkModule, builder.paymentNetworkModule, builder.scamShieldNetworkModule,
              builder.scamShieldPreferenceModule, builder.securityModule, builder.syncUpPreferenceModule,
              builder.userProfileNetworkModule, builder.walletNetworkModule, builder.xecmNetworkModule);
    }
  });
  /**
   * This flag keeps injection from running a second time if onCreate is called again on the same
   * object.
   */
  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which creates the component on the first call.
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the application only once, before the rest of onCreate runs.
    if (!injected) {
      // The flag is set before injecting, so a failure during injection is not retried. The cast
      // holds only when this object is a TWorldApplication.
      injected = true;
      ((TWorldApplication_GeneratedInjector) generatedComponent()).injectApplication(((TWorldApplication) this));
    }
    // This runs after injection, so the subclass's onCreate sees injected fields once its super
    // call returns.
    super.onCreate();
  }
}
