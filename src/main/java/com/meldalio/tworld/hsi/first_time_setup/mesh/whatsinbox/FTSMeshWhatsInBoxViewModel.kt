/*
 * Drives the What's In The Box step of mesh setup, where the user confirms the box contents.
 * onEvent tracks each tap and then does one of three things: moves to the mesh_scan_qr_code route,
 * toggles the cancel-dialog flag, or hands off to the mesh-setup cancel navigation handler. Cancel
 * shows the dialog, and Exit, Go Back or Dismiss hide it. Only Exit leaves setup.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshWhatsInBoxViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshWhatsInBoxEvent, FTSMeshWhatsInBoxState>(
    hsiAnalyticsHelper,
    "What's In The Box",
    "Mesh Setup"
) {
    init {
        // Tracks the screen view once, when this view model instance is created.
        trackEvent(
            "What's In the Box Screen",
            "Screen",
            "What's In The Box",
            mapOf("sub_category" to "Setup Access Point")
        )
    }

    /**
     * Starts with the cancel dialog hidden.
     */
    override fun createInitialState() = FTSMeshWhatsInBoxState(false)

    override fun onEvent(event: FTSMeshWhatsInBoxEvent) {
        when (event) {
            is FTSMeshWhatsInBoxEvent.OnCancelClicked -> {
                trackEvent(
                    "What's In the Box Cancel",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Setup Access Point")
                )
                updateState {
                    it.copy(
                        isCancelDialogVisible = true
                    )
                }
                // A second event records the dialog itself as a Setup Not Completed screen, sent
                // after the flag becomes true.
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }

            // Dismiss hides the dialog without tracking, unlike Go Back, which makes the same
            // state change and also tracks it.
            FTSMeshWhatsInBoxEvent.OnDismissDialog -> {
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            FTSMeshWhatsInBoxEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // The flag is cleared before the hand-off, so the state no longer shows the dialog
                // once the handler takes over.
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
                // onCancelMeshSetup takes no argument, so nothing from this screen's state is
                // passed to the handler.
                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go Back keeps the user on the box check and only closes the dialog.
            FTSMeshWhatsInBoxEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            is FTSMeshWhatsInBoxEvent.OnLooksGoodClicked -> {
                trackEvent(
                    "Box Items Looks Good",
                    "Button Click",
                    "Looks Good",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // Looks Good is the only branch here that calls navigationManager, moving to the
                // mesh_scan_qr_code route.
                navigationManager.navigateToRoute("mesh_scan_qr_code")
            }

            FTSMeshWhatsInBoxEvent.OnSomethingsMissingClicked -> {
                // Something's Missing is tracked, and the state and navigation are left as they
                // are.
                trackEvent(
                    "Box Items Missing",
                    "Button Click",
                    "Something's Missing",
                    mapOf("sub_category" to "Setup Access Point")
                )
            }
        }
    }
}
