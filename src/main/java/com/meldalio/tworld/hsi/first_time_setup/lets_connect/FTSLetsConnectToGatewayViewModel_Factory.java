/*
 * Dagger factory for FTSLetsConnectToGatewayViewModel; the static newInstance assembles it from an
 * analytics helper, an FTSDelegate, a router illustrations utility and a navigation manager.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate;
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSLetsConnectToGatewayViewModel_Factory implements Factory<FTSLetsConnectToGatewayViewModel> {
  // Forwards its four arguments to the view model constructor without changes, keeping the order
  // analytics helper, FTSDelegate, illustrations utility, navigation manager; each call yields a
  // new instance and nothing is cached.
  public static FTSLetsConnectToGatewayViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      FTSDelegate ftsDataHolder, RouterIllustrationsUtility illustrationsUtility,
      NavigationManager navigationManager) {
    return new FTSLetsConnectToGatewayViewModel(analyticsHelper, ftsDataHolder, illustrationsUtility, navigationManager);
  }

  @Override
  public FTSLetsConnectToGatewayViewModel get() {
    throw null;
  }
}
