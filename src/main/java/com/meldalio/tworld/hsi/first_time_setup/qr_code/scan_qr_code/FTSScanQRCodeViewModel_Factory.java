/*
 * Builds FTSScanQRCodeViewModel objects for Dagger. The static newInstance method passes an
 * analytics helper, a navigation manager and a device orientation helper, in that order, straight
 * to the view model's constructor and returns the result.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodeViewModel_Factory implements Factory<FTSScanQRCodeViewModel> {
  @Override
  public final FTSScanQRCodeViewModel get() {
    throw null;
  }

  /**
   * Each call runs the constructor anew, so two calls give two distinct view models. Arguments are
   * not checked here.
   */
  public static FTSScanQRCodeViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      NavigationManager navigationManager, TWDeviceOrientationHelper orientationHelper) {
    return new FTSScanQRCodeViewModel(analyticsHelper, navigationManager, orientationHelper);
  }
}
