/*
 * Creates the view model for the mesh QR-code scan-failure screen by forwarding four collaborators
 * to its constructor. newInstance takes the same four dependency types as the onboarding-error
 * factory and passes them on in that order. The factory holds no fields, so each call builds a
 * separate view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure;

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
public final class FTSMeshScanQrCodeFailureViewModel_Factory implements Factory<FTSMeshScanQrCodeFailureViewModel> {
  // Arguments are not checked, so a null reaches the constructor as it is.
  public static FTSMeshScanQrCodeFailureViewModel newInstance(HSIAnalyticsHelper helper,
      TWDeviceOrientationHelper helper1, IHSIMeshSetupCancelDialogNavHandler handler, NavigationManager manager) {
    return new FTSMeshScanQrCodeFailureViewModel(helper, helper1, handler, manager);
  }

  @Override
  public final FTSMeshScanQrCodeFailureViewModel get() {
    throw null;
  }
}
