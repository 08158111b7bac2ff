/*
 * Handles the screen shown when a QR code could not be read during mesh setup. It logs analytics
 * for every screen view and button click, and each action either navigates away or toggles the
 * cancel dialog. Try Again and Set Up Using Ethernet go to their routes. Cancel shows the dialog.
 * Inside the dialog, Exit delegates to the cancel handler, while Go Back and dismiss hide it
 * again. State is only the dialog flag, which begins false and is rebuilt whole on each change.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshScanQrCodeFailureViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    orientationHelper: TWDeviceOrientationHelper,
    hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshScanQrCodeFailureEvent, FTSMeshScanQrCodeFailureState>(
    hsiAnalyticsHelper,
    "Unable To Read QR",
    "Mesh Setup"
) {

    /**
     * Public alias of the injected cancel handler, used only by the Exit branch.
     */
    val hsiMeshSetupCancelDialogNavHandler = hsiMeshSetupCancelDialogNavHandlerImpl

    /**
     * The init block runs once per instance, so this screen-view event is logged once per view
     * model.
     */
    init {
        // Track screen view
        trackEvent(
            "Mesh Device QR Scan Failed",
            "Scan Failed",
            "Screen",
            mapOf("sub_category" to "Setup Access Point"),
        )
    }

    /**
     * Analytics are logged before the state change or navigation in every branch except
     * OnDismissDialog, which logs nothing.
     */
    override fun onEvent(event: FTSMeshScanQrCodeFailureEvent) {
        when (event) {
            FTSMeshScanQrCodeFailureEvent.OnCancelClicked -> {
                trackEvent(
                    "QR Failed Cancel Scan",
                    "Cancel",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // Builds a new state without reading the old one. The dialog's own screen view is
                // logged only after the flag turns true.
                updateState { FTSMeshScanQrCodeFailureState(isCancelDialogVisible = true) }

                // Track dialog view
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Setup Not Completed",
                    "Screen",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
            }

            FTSMeshScanQrCodeFailureEvent.OnSetUpUsingEthernetClicked -> {
                trackEvent(
                    "QR Failed Setup Using Ethernet",
                    "Set Up Using Ethernet",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // Navigation only; the dialog flag stays as it is.
                navigationManager.navigateToRoute("mesh_ethernet_landing")
            }

            FTSMeshScanQrCodeFailureEvent.OnTryAgainClicked -> {
                trackEvent(
                    "Scan Failed Try Again",
                    "Try Again",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                navigationManager.navigateToRoute("mesh_capture_qr_code")
            }

            FTSMeshScanQrCodeFailureEvent.OnDismissDialog -> {
                // Closes the dialog with no analytics, unlike Go Back, which closes it and logs a
                // click.
                updateState { FTSMeshScanQrCodeFailureState(isCancelDialogVisible = false) }
            }

            FTSMeshScanQrCodeFailureEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Exit",
                    "Button Click",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
                // The dialog flag is left unchanged; the handler decides what comes next.
                hsiMeshSetupCancelDialogNavHandler.onCancelMeshSetup()
            }

            FTSMeshScanQrCodeFailureEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Go Back",
                    "Button Click",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
                // Same resulting state as OnDismissDialog; only the logged event differs.
                updateState { FTSMeshScanQrCodeFailureState(isCancelDialogVisible = false) }
            }
        }
    }

    /**
     * Seed state for the base class, with the dialog hidden.
     */
    override fun createInitialState(): FTSMeshScanQrCodeFailureState {
        return FTSMeshScanQrCodeFailureState(
            isCancelDialogVisible = false
        )
    }
}
