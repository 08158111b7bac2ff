/*
 * Dagger Factory for ConnectGatewayOfflineViewModel, whose static newInstance builds the view
 * model from an analytics helper, a navigation manager and a router illustrations utility.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectGatewayOfflineViewModel_Factory implements Factory<ConnectGatewayOfflineViewModel> {
  @Override
  public final ConnectGatewayOfflineViewModel get() {
    throw null;
  }

  /**
   * Hands the three dependencies to the constructor in the order they arrive and checks none of
   * them, so a null argument reaches the view model as it is.
   */
  public static ConnectGatewayOfflineViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager, RouterIllustrationsUtility routerIllustrationsUtility) {
    return new ConnectGatewayOfflineViewModel(analyticsHelper, navigationManager, routerIllustrationsUtility);
  }
}
