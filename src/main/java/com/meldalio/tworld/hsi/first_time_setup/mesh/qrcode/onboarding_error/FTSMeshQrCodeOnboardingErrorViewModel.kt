/*
 * Drives the screen shown when setting up an access point by QR code fails. It logs analytics and
 * turns each user action into either navigation or a change to the dialog flag. Actions arrive
 * through onEvent. Try Again and Set Up Using Ethernet leave by navigating to a route. Cancel
 * opens the cancel dialog. From the dialog, Exit hands off to the cancel handler, while Go Back
 * and dismiss close it. The only state is the dialog flag, which starts false and is replaced
 * whole on every change.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshQrCodeOnboardingErrorViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    orientationHelper: TWDeviceOrientationHelper,
    hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshQrCodeOnboardingErrorEvent, FTSMeshQRCodeOnboardingErrorState>(
    hsiAnalyticsHelper,
    "Mesh QR Scan Failed",
    "Mesh Setup"
) {

    /**
     * Public alias of the injected cancel handler; only the Exit branch calls it.
     */
    val hsiMeshSetupCancelDialogNavHandler = hsiMeshSetupCancelDialogNavHandlerImpl

    /**
     * Runs once when the view model instance is built, so the screen view is logged once per
     * instance.
     */
    init {
        // Track screen view
        trackEvent(
            "Error While Onboarding Access Point",
            "QR Scan Failed",
            "Screen",
            mapOf("sub_category" to "Setup Access Point"),
        )
    }

    /**
     * Each branch logs its analytics event before it changes state or navigates. The one exception
     * is OnDismissDialog, which logs nothing.
     */
    override fun onEvent(event: FTSMeshQrCodeOnboardingErrorEvent) {
        when (event) {
            FTSMeshQrCodeOnboardingErrorEvent.OnCancelClicked -> {
                trackEvent(
                    "Error While Scan Cancel",
                    "Cancel",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // Replaces the whole state without reading the current one. The dialog-view event
                // below is logged only after the flag is set to true.
                updateState { FTSMeshQRCodeOnboardingErrorState(isCancelDialogVisible = true) }

                // Track dialog view
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Setup Not Completed",
                    "Screen",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
            }

            FTSMeshQrCodeOnboardingErrorEvent.OnSetUpUsingEthernetClicked -> {
                trackEvent(
                    "Scan Error Setup Using Ethernet",
                    "Setup Using Ethernet",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // Leaves the dialog flag untouched; only the route changes.
                navigationManager.navigateToRoute("mesh_ethernet_landing")
            }

            FTSMeshQrCodeOnboardingErrorEvent.OnTryAgainClicked -> {
                trackEvent(
                    "Error Scan Failed Try Again",
                    "Try Again",
                    "Button Click",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                navigationManager.navigateToRoute("mesh_capture_qr_code")
            }

            FTSMeshQrCodeOnboardingErrorEvent.OnDismissDialog -> {
                // Hides the dialog silently. Go Back makes the same state change but also records
                // a click.
                updateState { FTSMeshQRCodeOnboardingErrorState(isCancelDialogVisible = false) }
            }

            FTSMeshQrCodeOnboardingErrorEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Exit",
                    "Button Click",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
                // The dialog flag is not reset here; what happens next is up to the handler.
                hsiMeshSetupCancelDialogNavHandler.onCancelMeshSetup()
            }

            FTSMeshQrCodeOnboardingErrorEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Go Back",
                    "Button Click",
                    eventCategory = "Setup Not Completed",
                    otherAttrs = mapOf("sub_category" to "Setup Access Point"),
                )
                // Same state as OnDismissDialog; the two branches differ only in the analytics
                // they log.
                updateState { FTSMeshQRCodeOnboardingErrorState(isCancelDialogVisible = false) }
            }
        }
    }

    /**
     * Seed state for the base class: the dialog starts hidden.
     */
    override fun createInitialState(): FTSMeshQRCodeOnboardingErrorState {
        return FTSMeshQRCodeOnboardingErrorState(
            isCancelDialogVisible = false
        )
    }
}
