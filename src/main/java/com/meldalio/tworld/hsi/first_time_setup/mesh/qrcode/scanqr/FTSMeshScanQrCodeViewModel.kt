/*
 * Drives the mesh setup QR scan screen. On creation it logs a screen view and records whether the
 * device has a camera, then onEvent turns each UI event into analytics calls, state changes or
 * navigation. The state holds only two flags. OnCancelClicked shows the cancel dialog, and Exit,
 * Go Back or Dismiss hide it. The camera permission result picks the route: a grant leads to the
 * capture screen, while either kind of denial, like the can't-scan button, leads to the ethernet
 * landing route. Exit passes cancellation to the injected dialog nav handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr

import android.content.pm.PackageManager
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The analytics helper is not kept as a property; it goes only to the base class, together with
 * the two string literals.
 */
@HiltViewModel
class FTSMeshScanQrCodeViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val orientationHelper: TWDeviceOrientationHelper,
    private val hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshScanQrCodeEvent, FTSMeshScanQrCodeState>(
    hsiAnalyticsHelper,
    "Scan QR Code",
    "Mesh Setup"
) {

    /**
     * Runs once per view model instance, so the screen-view event and the camera check are not
     * repeated when the screen recomposes or survives a configuration change.
     */
    init {
        trackEvent(
            "Scan QR Code Screen",
            "Screen",
            "Scan QR Code",
            mapOf("sub_category" to "Setup Access Point")
        )
        // Scanning is only offered when the device has a rear camera
        updateState {
            // Replaces the default true with the real result. The Context is read from the
            // orientation helper because this class is not given one directly.
            it.copy(
                doesRearCameraExist = orientationHelper.context.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA
                )
            )
        }
    }


    /**
     * The defaults assume a camera exists and no dialog is showing, until init corrects the camera
     * flag.
     */
    override fun createInitialState(): FTSMeshScanQrCodeState =
        FTSMeshScanQrCodeState()

    override fun onEvent(event: FTSMeshScanQrCodeEvent) {
        when (event) {
            is FTSMeshScanQrCodeEvent.OnScanQRCodeClicked -> {
                // Only logs the tap. Moving to the capture screen waits until
                // OnCameraPermissionGranted arrives.
                trackEvent(
                    "Scan QR Code Click",
                    "Button Click",
                    "Scan QR Code",
                    mapOf("sub_category" to "Setup Access Point")
                )
            }

            is FTSMeshScanQrCodeEvent.OnCantScanQRCodeClicked -> {
                trackEvent(
                    "Scan QR Code Issue",
                    "Button Click",
                    "I Can't Scan The Code",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // Skips scanning and uses the same fallback route as a camera permission denial.
                navigationManager.navigateToRoute(
                    "mesh_ethernet_landing"
                )
            }

            is FTSMeshScanQrCodeEvent.OnCameraPermissionGranted -> {
                trackEvent(
                    "Access Camera Allow",
                    "Button Click",
                    "Ok",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Access Camera Popup"
                )
                // Capture is opened only after permission is granted, so the capture route can
                // expect camera access.
                navigationManager.navigateToRoute(
                    "mesh_capture_qr_code"
                )
            }

            is FTSMeshScanQrCodeEvent.OnCameraPermissionDenied,
            is FTSMeshScanQrCodeEvent.OnCameraPermissionPermanentlyDenied -> {
                trackEvent(
                    "Access Camera Denied",
                    "Button Click",
                    "Don't Allow",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Access Camera Popup"
                )
                // Both kinds of denial share one analytics label and the same fallback route, so a
                // permanent denial gets no separate handling.
                navigationManager.navigateToRoute(
                    "mesh_ethernet_landing"
                )
            }

            is FTSMeshScanQrCodeEvent.OnCancelClicked -> {
                trackEvent(
                    "Scan QR Code Cancel",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // Showing the dialog is the only state change here; no navigation happens until
                // the user chooses Exit or Go Back.
                updateState { state ->
                    state.copy(isCancelDialogVisible = true)
                }
                // The dialog appearing is logged as its own screen view, after the button click
                // event.
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }

            is FTSMeshScanQrCodeEvent.OnBackClicked -> {
                // Unlike Cancel, back leaves the flow with no confirmation dialog and no analytics
                // event.
                navigationManager.navigateToRoot()
            }

            is FTSMeshScanQrCodeEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // The flag is cleared before the handler runs, so the state does not still show
                // the dialog if this view model stays in use afterwards.
                updateState { state ->
                    state.copy(isCancelDialogVisible = false)
                }
                // Tearing down or leaving the mesh setup is left to the handler; this class does
                // no navigation of its own on exit.
                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            is FTSMeshScanQrCodeEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // Hides the dialog and keeps the user on this screen, so scanning can resume.
                updateState { state ->
                    state.copy(isCancelDialogVisible = false)
                }
            }

            is FTSMeshScanQrCodeEvent.OnDismissDialog -> {
                // Hides the dialog like Go Back does, but logs no analytics event.
                updateState { state ->
                    state.copy(isCancelDialogVisible = false)
                }
            }
            is FTSMeshScanQrCodeEvent.OnCameraPermissionPopupShown -> {
                // Logs the permission prompt as a screen view; the user's answer arrives later as
                // one of the permission events.
                trackEvent(
                    "Access Camera Popup",
                    "Screen",
                    "Access Camera",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Access Camera Popup"
                )
            }
        }
    }
}
