/*
 * Runs the weak-connection result screen of mesh troubleshooting by turning each UI event into
 * analytics calls, dialog-flag updates or navigation. The dialog starts hidden, and an analytics
 * event is logged when the ViewModel is created. Cancel shows the dialog, while dismiss, go back
 * and exit hide it. Exit also hands the delegate's troubleshootTitle to the cancel-dialog nav
 * handler, and try again routes to the first placement-guide step. State is held by the base class
 * and changes only through updateState copies, never by mutation.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class MeshTroubleshootAllSetWeakConnViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val meshTroubleshootCancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshTroubleshootAllSetWeakConnEvent, MeshTroubleshootAllSetWeakConnState>(
    hsiAnalyticsHelper,
    "Access Point Connection Poor",
    "Mesh Setup"
) {

    /**
     * Runs once per ViewModel instance, and Hilt ViewModels outlive configuration changes, so a
     * rotation does not log this screen view again.
     */
    init {
        trackEvent(
            "Access Point Troubleshoot Failed",
            "Screen",
            "Troubleshoot Failed",
            mapOf("sub_category" to "Troubleshoot Access Point")
        )
    }

    /**
     * The dialog starts hidden, and OnCancelClicked is the only event that sets the flag to true.
     */
    override fun createInitialState(): MeshTroubleshootAllSetWeakConnState {
        return MeshTroubleshootAllSetWeakConnState(
            isCancelDialogVisible = false
        )
    }

    /**
     * Each of the six event subtypes has its own branch. The branches differ in whether they log,
     * change the dialog flag or navigate.
     */
    override fun onEvent(event: MeshTroubleshootAllSetWeakConnEvent) {
        when (event) {
            is MeshTroubleshootAllSetWeakConnEvent.OnCancelClicked -> {
                // Showing the dialog is logged under eventCategory "Setup Not Completed", the same
                // category later used by the dialog's Exit and Go Back branches.
                updateState { state ->
                    state.copy(
                        isCancelDialogVisible = true
                    )
                }
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }

            is MeshTroubleshootAllSetWeakConnEvent.OnContactCustomerCareClicked -> {
                // This branch only logs analytics and neither changes state nor navigates.
                trackEvent(
                    "Troubleshoot Failed Contact Customer Care",
                    "Button Click",
                    "Contact Customer Care",
                    mapOf("sub_category" to "Troubleshoot Access Point")
                )
            }

            is MeshTroubleshootAllSetWeakConnEvent.OnTryAgainClicked -> {
                // Logs before navigating and leaves the dialog flag unchanged.
                trackEvent(
                    "Access Point Troubleshoot Failed Try Again",
                    "Button Click",
                    "Try Again",
                    mapOf("sub_category" to "Troubleshoot Access Point")
                )
                // Navigate to the first step of the placement guide
                navigationManager.navigateToRoute("mesh_placement_guide_step_1")
            }

            is MeshTroubleshootAllSetWeakConnEvent.OnDismissDialog -> {
                // Hides the dialog without logging anything, unlike Go Back, which hides it and
                // also logs.
                updateState { state ->
                    state.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            is MeshTroubleshootAllSetWeakConnEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // The flag is cleared before control passes to the nav handler, so the state never
                // keeps the dialog visible after exit.
                updateState { state ->
                    state.copy(
                        isCancelDialogVisible = false
                    )
                }
                // troubleshootTitle is read from the delegate at click time, not when the
                // ViewModel is created.
                meshTroubleshootCancelDialogNavHandler.onCancelTroubleshoot(
                    meshTroubleshootDelegate.troubleshootTitle
                )
            }

            is MeshTroubleshootAllSetWeakConnEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // Go Back only closes the dialog and leaves the user on this screen, with no
                // navigation.
                updateState { state ->
                    state.copy(
                        isCancelDialogVisible = false
                    )
                }
            }
        }
    }
}
