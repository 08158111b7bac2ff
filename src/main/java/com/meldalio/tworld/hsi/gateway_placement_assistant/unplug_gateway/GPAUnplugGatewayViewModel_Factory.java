/*
 * Builds GPAUnplugGatewayViewModel for Dagger: the static newInstance takes the analytics helper,
 * GPA delegate and navigation manager and passes them straight to the view model's constructor.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAUnplugGatewayViewModel_Factory implements Factory<GPAUnplugGatewayViewModel> {
  @Override
  public final GPAUnplugGatewayViewModel get() {
    throw null;
  }

  /**
   * Arguments go to the constructor in the order received, so changing the constructor's
   * parameters means changing this signature in the same way.
   */
  public static GPAUnplugGatewayViewModel newInstance(HSIAnalyticsHelper hsiAnalyticsHelper,
      GPADelegate gpaDelegate, NavigationManager navigationManager) {
    return new GPAUnplugGatewayViewModel(hsiAnalyticsHelper, gpaDelegate, navigationManager);
  }
}
