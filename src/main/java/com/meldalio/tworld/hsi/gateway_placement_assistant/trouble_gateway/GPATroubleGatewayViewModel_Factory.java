/*
 * Builds GPATroubleGatewayViewModel for Dagger; newInstance hands its single analytics helper
 * straight to the view model's constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPATroubleGatewayViewModel_Factory implements Factory<GPATroubleGatewayViewModel> {
  @Override
  public final GPATroubleGatewayViewModel get() {
    throw null;
  }

  /**
   * The helper is passed on as received, so a change to the view model's constructor parameters
   * needs this method changed to match.
   */
  public static GPATroubleGatewayViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper) {
    return new GPATroubleGatewayViewModel(hsiAnalyticsHelper);
  }
}
