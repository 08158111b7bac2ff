/*
 * Creates GPAExitGatewayViewModel objects for the Dagger graph. Unlike the error screens, the
 * static newInstance passes an HSIUserRouterDataHolder in place of a GPA delegate, between the
 * analytics helper and the navigation manager.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAExitGatewayViewModel_Factory implements Factory<GPAExitGatewayViewModel> {
  @Override
  public GPAExitGatewayViewModel get() {
    throw null;
  }

  /**
   * Arguments are forwarded in declaration order with no checks, and each call builds a separate
   * view model.
   */
  public static GPAExitGatewayViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      HSIUserRouterDataHolder userRouterDataHolder, NavigationManager navigationManager) {
    return new GPAExitGatewayViewModel(analyticsHelper, userRouterDataHolder, navigationManager);
  }
}
