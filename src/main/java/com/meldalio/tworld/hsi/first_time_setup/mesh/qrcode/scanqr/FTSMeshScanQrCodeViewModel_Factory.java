/*
 * Creates the view model for the mesh QR-code scanning screen by passing four collaborators
 * directly to its constructor. newInstance has no state and makes a new object on each call.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr;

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
public final class FTSMeshScanQrCodeViewModel_Factory implements Factory<FTSMeshScanQrCodeViewModel> {
  // Parameters are forwarded in order without any null checks.
  public static FTSMeshScanQrCodeViewModel newInstance(HSIAnalyticsHelper helper,
      TWDeviceOrientationHelper helper1, IHSIMeshSetupCancelDialogNavHandler handler, NavigationManager manager) {
    return new FTSMeshScanQrCodeViewModel(helper, helper1, handler, manager);
  }

  @Override
  public final FTSMeshScanQrCodeViewModel get() {
    throw null;
  }
}
