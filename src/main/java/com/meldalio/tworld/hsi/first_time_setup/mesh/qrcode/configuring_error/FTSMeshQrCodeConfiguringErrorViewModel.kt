/*
 * Turns user actions on a mesh QR-code configuring-error screen into a dialog flag, analytics and
 * navigation. The dialog starts hidden. Cancel shows it, and dismiss or go back hides it. Exit
 * logs and then defers to the shared cancel-setup handler, while retry and Ethernet navigate to
 * fixed routes. The branches match the communicating-error view model except for the retry route.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshQrCodeConfiguringErrorViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    orientationHelper: TWDeviceOrientationHelper,
    private val hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) :
    HSIBaseViewModel<FTSMeshQrCodeConfiguringErrorEvent, FTSMeshQRCodeConfiguringErrorState>(
        hsiAnalyticsHelper, "", ""
    ) {
    override fun createInitialState(): FTSMeshQRCodeConfiguringErrorState {
        return FTSMeshQRCodeConfiguringErrorState(
            isCancelDialogVisible = false
        )
    }

    override fun onEvent(event: FTSMeshQrCodeConfiguringErrorEvent) {
        when (event) {
            // Every cancel click, whether or not the dialog is already shown, logs the screen
            // event again.
            FTSMeshQrCodeConfiguringErrorEvent.OnCancelClicked -> {
                updateState { it.copy(isCancelDialogVisible = true) }
                trackEvent("Access Point Setup Not Completed", "Screen", "Setup Not Completed", mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")
            }

            FTSMeshQrCodeConfiguringErrorEvent.OnDismissDialog -> {
                updateState { it.copy(isCancelDialogVisible = false) }
            }

            FTSMeshQrCodeConfiguringErrorEvent.OnExitClicked -> {
                trackEvent("Setup Not Completed Exit Flow", "Button Click", "Exit", mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")
                hsiMeshSetupCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go back differs from dismiss only by this analytics call; both set the flag to
            // false.
            FTSMeshQrCodeConfiguringErrorEvent.OnGoBackClicked -> {
                trackEvent("Setup Not Completed Continue Setup", "Button Click", "Go Back", mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")
                updateState { it.copy(isCancelDialogVisible = false) }
            }

            FTSMeshQrCodeConfiguringErrorEvent.OnSetUpUsingEthernetClicked -> {
                navigationManager.navigateToRoute("mesh_ethernet_landing")
            }

            FTSMeshQrCodeConfiguringErrorEvent.OnTryAgainClicked -> {
                // Retry goes to the capture route, while the communicating-error screen goes to
                // the scan route.
                navigationManager.navigateToRoute("mesh_capture_qr_code")
            }
        }
    }
}
