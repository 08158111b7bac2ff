/*
 * Creates the view model for the mesh QR-code onboarding-error screen by handing four
 * collaborators straight to its constructor. The static newInstance method is the only
 * construction path shown here. It keeps no state, and the analytics helper, orientation helper,
 * cancel-dialog handler and navigation manager reach the constructor in the order they are given.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper;
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler;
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
public final class FTSMeshQrCodeOnboardingErrorViewModel_Factory implements Factory<FTSMeshQrCodeOnboardingErrorViewModel> {
  // No argument is checked, so a null is passed on to the constructor unchanged.
  public static FTSMeshQrCodeOnboardingErrorViewModel newInstance(HSIAnalyticsHelper helper,
      TWDeviceOrientationHelper helper1, IHSIMeshSetupCancelDialogNavHandler handler, NavigationManager manager) {
    return new FTSMeshQrCodeOnboardingErrorViewModel(helper, helper1, handler, manager);
  }

  @Override
  public final FTSMeshQrCodeOnboardingErrorViewModel get() {
    throw null;
  }
}
