/*
 * Turns sheet events into state updates. A QR request runs in viewModelScope: it sets isLoading,
 * picks a security keyword, asks QRCodeGenerator for a bitmap, then stores the bitmap or sets
 * isQRError. Password visibility is a flag that one event toggles and two others force off. Every
 * state change goes through updateState from HSIBaseViewModel, starting from createInitialState.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.reusables.qrcode.QRCodeGenerator
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectWifiShareBottomSheetViewModel
@Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val routerCommunicationManager: IRouterCommunicationManager,
    val qrCodeGenerator: QRCodeGenerator,
) :
    HSIBaseViewModel<ConnectWifiShareBottomSheetEvent, ConnectWifiShareBottomSheetState>(
        hsiAnalyticsHelper, "", ""
    ) {
    override fun onEvent(event: ConnectWifiShareBottomSheetEvent) {
        when (event) {
            is ConnectWifiShareBottomSheetEvent.GenerateQRCodeForNetwork ->
                generateQRCodeForNetwork(event.network, event.qrThemeColor)
            ConnectWifiShareBottomSheetEvent.OnTogglePasswordVisibilityEvent ->
                this.updateState { it.copy(passwordVisible = !state.value.passwordVisible) }
            ConnectWifiShareBottomSheetEvent.OnNetworkChangeHidePasswordEvent ->
                updateState { it.copy(passwordVisible = false) }
            ConnectWifiShareBottomSheetEvent.OnNetworkCloseEvent ->
                updateState { it.copy(passwordVisible = false) }
        }
    }

    private fun generateQRCodeForNetwork(network: Network, qrThemeColor: Color) {
        viewModelScope.launch {
            // isLoading is true from here until one of the two result branches below clears it.
            updateState { it.copy(isLoading = true) }

            val ssid = network.ssid
            // A null password becomes an empty string, which the blank check below maps to an open
            // network.
            val password = network.password.orEmpty()

            // Key type of the WiFi QR payload
            val securityType =
                when {
                    password.isBlank() -> "nopass"
                    // Matching is a substring test, so "WPA2-PSK" gives WPA, while any other
                    // encryption with a non-blank password, including a null one, falls to WEP.
                    network.encryptionVersion.orEmpty().contains("WPA") -> "WPA"
                    else -> "WEP"
                }

            val qrCodeBitmap =
                qrCodeGenerator.generateQRCodeForWiFiDetails(
                    ssid = ssid.toString(),
                    password = password,
                    wifiType = securityType,
                    magentaPixelColor = qrThemeColor.toArgb(),
                )

            // A null bitmap means generation failed, and both branches clear isLoading.
            if (qrCodeBitmap == null) {
                updateState { it.copy(isQRError = true, isLoading = false, bitmap = null) }
            } else {
                updateState {
                    it.copy(
                        isQRError = false,
                        isLoading = false,
                        bitmap = qrCodeBitmap.asImageBitmap(),
                    )
                }
            }
        }
    }

    // Password hidden and no bitmap until a GenerateQRCodeForNetwork event succeeds.
    override fun createInitialState() =
        ConnectWifiShareBottomSheetState(
            isQRError = false,
            isLoading = false,
            bitmap = null,
            passwordVisible = false,
        )
}
