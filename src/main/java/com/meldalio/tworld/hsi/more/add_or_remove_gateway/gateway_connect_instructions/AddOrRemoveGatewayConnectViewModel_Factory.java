/*
 * Dagger factory for AddOrRemoveGatewayConnectViewModel: the static newInstance builds the view
 * model from an analytics helper, a navigation manager, a connectivity manager and a local router
 * communication manager, while get is the Factory entry point Dagger calls.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager;
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddOrRemoveGatewayConnectViewModel_Factory implements Factory<AddOrRemoveGatewayConnectViewModel> {
  /**
   * Hands the four arguments straight to the constructor in the same order, with no checks, so a
   * null argument reaches the view model as is.
   */
  public static AddOrRemoveGatewayConnectViewModel newInstance(HSIAnalyticsHelper analytics,
      NavigationManager navigationManager, ITWConnectivityManager connectivityManager,
      ILocalRouterCommunicationManager routerCommunicationManager) {
    return new AddOrRemoveGatewayConnectViewModel(analytics, navigationManager, connectivityManager, routerCommunicationManager);
  }

  @Override
  public AddOrRemoveGatewayConnectViewModel get() {
    throw null;
  }
}
