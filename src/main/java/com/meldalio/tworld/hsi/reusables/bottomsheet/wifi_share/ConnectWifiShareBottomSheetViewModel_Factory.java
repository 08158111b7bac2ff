/*
 * Dagger Factory for ConnectWifiShareBottomSheetViewModel, whose static newInstance builds the
 * view model from an analytics helper, a router communication manager and a QR code generator.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share;

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.reusables.qrcode.QRCodeGenerator;
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectWifiShareBottomSheetViewModel_Factory implements Factory<ConnectWifiShareBottomSheetViewModel> {
  @Override
  public final ConnectWifiShareBottomSheetViewModel get() {
    throw null;
  }

  /**
   * Passes the three dependencies straight to the constructor in the same order, with no checks,
   * so a null argument reaches the view model unchanged.
   */
  public static ConnectWifiShareBottomSheetViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      IRouterCommunicationManager routerCommunicationManager, QRCodeGenerator qrCodeGenerator) {
    return new ConnectWifiShareBottomSheetViewModel(analyticsHelper, routerCommunicationManager, qrCodeGenerator);
  }
}
