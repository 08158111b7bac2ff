/*
 * Handles the mesh-setup QR scanning screen: scan results, toolbar analytics and back presses
 * arrive as screen events in handleEvent. When any scanned string starts with "DPP:", the
 * isRouterRecognised flag blocks further scans, resetRouter is called with the router unique id
 * and that string, and the result decides the next route. Scans without such a string go to a
 * failure route. The flag is cleared one second after the router call returns, so later scans are
 * handled again.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code

import android.os.SystemClock

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshOnboardedPrefData
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class FTSMeshCaptureQRCodeViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val meshOnboardingDelegate: MeshOnboardingDelegate,
    private val meshUtil: MeshUtil,
) : HSIBaseViewModel<FTSMeshCaptureQRCodeScreenEvent, FTSMeshCaptureQRCodeState>(
    hsiAnalyticsHelper,
    "Mesh Scan QR Code",
    "Mesh Setup"
) {
    @Volatile
    var isRouterRecognised = false

    init {
        trackEvent(
            "Scan QR Code Mesh Device",
            "Screen",
            "Scan QR Code",
            mapOf("sub_category" to "Setup Access Point")
        )
    }

    override fun createInitialState(): FTSMeshCaptureQRCodeState {
        return FTSMeshCaptureQRCodeState()
    }

    override fun handleEvent(event: FTSMeshCaptureQRCodeScreenEvent) {
        when (event) {
            is FTSMeshCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess -> {
                // The lock makes the check of isRouterRecognised and the setting of it one step,
                // so two success events can't both start a router call.
                synchronized(this) {
                    if (!isRouterRecognised &&
                        event.scannedStrings.isNotEmpty()
                    ) {
                        // Null entries count as empty strings and never match, so ["abc", null,
                        // "DPP:x"] passes and ["abc", null] does not.
                        if (event.scannedStrings.any {
                                (it ?: "").startsWith(
                                    "DPP:",
                                )
                            }
                        ) {
                            isRouterRecognised = true
                            // Runs in viewModelScope, so the router call and the later flag reset
                            // are cancelled if the ViewModel is cleared first.
                            viewModelScope.launch {
                                // The first scanned string that starts with "DPP:" is sent.
                                val unicastCommunicationResponse =
                                    routerCommunicationManager.resetRouter(
                                        meshOnboardingDelegate?.routerUniqueId ?: "",
                                        event.scannedStrings.firstOrNull { (it ?: "").startsWith("DPP:") } ?: ""
                                    )

                                // On success, onboarding data is stored under the router id with
                                // the flag true, the elapsedRealtime timestamp (milliseconds since
                                // boot) and the response data as the serial number, or an empty
                                // string when the data is not a String.
                                if (unicastCommunicationResponse is Resource.Success) {
                                    meshUtil.storeMeshOnboardedData(
                                        meshOnboardingDelegate?.routerUniqueId ?: "",
                                        MeshOnboardedPrefData(
                                            true,
                                            SystemClock.elapsedRealtime(),
                                            meshSerialNo = unicastCommunicationResponse.data as? String
                                                ?: ""
                                        )
                                    )
                                    navigationManager.navigateToRoute("mesh_wifi_access_position")
                                } else if (unicastCommunicationResponse is Resource.Error) {
                                    // Status 417 leads to the communicating-error route; a null or
                                    // any other status leads to the onboarding-error route.
                                    if (unicastCommunicationResponse.statusCode != null && unicastCommunicationResponse.statusCode == 417) {
                                        navigationManager.navigateToRoute("mesh_qr_code_communicating_error")
                                    } else {
                                        navigationManager.navigateToRoute("mesh_qr_code_onboarding_error")
                                    }
                                } else if (unicastCommunicationResponse is Resource.NoInternetError) {
                                    // Any other result type navigates nowhere, but the flag is
                                    // still cleared below.
                                    navigationManager.navigateToRoute("mesh_qr_code_onboarding_error")
                                }

                                // Runs after whichever branch above, so scanning stays blocked for
                                // the router call plus one second.
                                viewModelScope.launch {
                                    delay(1000)
                                    isRouterRecognised = false
                                }
                            }
                        } else {
                            // Reached only when the list is non-empty and no DPP code is pending;
                            // empty lists, and scans while a code is pending, are ignored.
                            navigationManager.navigateToRoute("mesh_scan_qr_code_failure")
                        }
                    }
                }
            }

            is FTSMeshCaptureQRCodeScreenEvent.OnToolbarButtonAnalyticsEvent -> {
                // Only non-back toolbar taps are tracked, and neither kind navigates from here.
                if (!event.isForBack) trackEvent(
                    "Setup Device-Try Troubleshoot Help",
                    "Button Click",
                    "Help",
                    mapOf("sub_category" to "Setup Access Point")
                )
            }

            FTSMeshCaptureQRCodeScreenEvent.OnBackClicked -> {
                this.trackEvent(
                    "Scan QR Code Mesh Device Back",
                    "Button Click",
                    "Back",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // Navigates only after the back event has been tracked.
                navigationManager.navigateToRoot()
            }
        }
    }

}
