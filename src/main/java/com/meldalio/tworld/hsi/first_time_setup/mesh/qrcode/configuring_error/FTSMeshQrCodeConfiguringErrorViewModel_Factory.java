/*
 * Dagger factory for FTSMeshQrCodeConfiguringErrorViewModel, with a static newInstance that builds
 * the view model from four dependencies. Its parameter list matches the communicating-error
 * factory exactly, including the TWDeviceOrientationHelper in second place.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper;
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler;
import com.valsaro.core.navigation.NavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FTSMeshQrCodeConfiguringErrorViewModel_Factory implements Factory<FTSMeshQrCodeConfiguringErrorViewModel> {
  @Override
  public final FTSMeshQrCodeConfiguringErrorViewModel get() {
    throw null;
  }

  /**
   * Each call builds a new view model and passes the four arguments to the constructor in the same
   * order. Reordering them here would only compile if the constructor's parameter types changed to
   * match. Nothing is cached or checked for null at this point.
   */
  public static FTSMeshQrCodeConfiguringErrorViewModel newInstance(
      HSIAnalyticsHelper analyticsHelper,
      TWDeviceOrientationHelper orientationHelper,
      IHSIMeshSetupCancelDialogNavHandler cancelNavHandler, NavigationManager navigationManager) {
    return new FTSMeshQrCodeConfiguringErrorViewModel(analyticsHelper, orientationHelper, cancelNavHandler, navigationManager);
  }
}
