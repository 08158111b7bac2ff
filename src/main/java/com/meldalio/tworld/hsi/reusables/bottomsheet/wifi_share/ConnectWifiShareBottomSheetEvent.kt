/*
 * Events the wifi-share sheet sends its ViewModel: one requests a QR code, and the other three
 * only change password visibility.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share

import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.routersdkinterface.domain.model.Network

sealed class ConnectWifiShareBottomSheetEvent {
  /**
   * qrThemeColor becomes the ARGB pixel colour of the generated QR code.
   */
  data class GenerateQRCodeForNetwork(val network: Network, val qrThemeColor: Color) :
      ConnectWifiShareBottomSheetEvent()

  object OnTogglePasswordVisibilityEvent : ConnectWifiShareBottomSheetEvent()

  object OnNetworkChangeHidePasswordEvent : ConnectWifiShareBottomSheetEvent()

  object OnNetworkCloseEvent : ConnectWifiShareBottomSheetEvent()
}
