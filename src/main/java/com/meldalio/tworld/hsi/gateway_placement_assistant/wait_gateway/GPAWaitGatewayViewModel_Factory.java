/*
 * Builds GPAWaitGatewayViewModel for Dagger: the static newInstance takes the analytics helper,
 * navigation manager, user router data holder and router communication manager and passes them
 * straight to the view model's constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAWaitGatewayViewModel_Factory implements Factory<GPAWaitGatewayViewModel> {
  @Override
  public final GPAWaitGatewayViewModel get() {
    throw null;
  }

  /**
   * The parameter order here must line up with the constructor's, navigation manager before the
   * data holder, so a change to either side needs the other updated as well.
   */
  public static GPAWaitGatewayViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      NavigationManager navigationManager, HSIUserRouterDataHolder hsiUserRouterDataHolder,
      IRouterCommunicationManager iRouterCommunicationManager) {
    return new GPAWaitGatewayViewModel(hsiAnalyticsHelper, navigationManager, hsiUserRouterDataHolder, iRouterCommunicationManager);
  }
}
