/*
 * Drives the placement-guide landing screen. Init copies two navigation arguments into
 * MeshTroubleshootDelegate and logs a screen view. After that, onEvent turns each user action into
 * analytics calls, a state update or navigation. The state is one cancel-dialog flag: Cancel
 * raises it, and Dismiss, Go Back and Exit lower it. Exit passes the delegate's troubleshootTitle,
 * which init wrote, to the cancel-dialog handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeshTroubleshootPlacementGuideLandingViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val cancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshTroubleshootPlacementGuideLandingEvent, MeshTroubleshootPlacementGuideLandingState>(
    hsiAnalyticsHelper,
    "Start Access Point Troubleshoot",
    "Mesh Setup"
) {
    /**
     * get<Any?> followed by toString() turns a missing key into the text "null" instead of
     * failing, so both delegate fields always receive some string.
     */
    init {
        val title = savedStateHandle.get<Any?>("mesh_service_id").toString()
        val message = savedStateHandle.get<Any?>("popup_destination").toString()

        // The mesh_service_id value goes into troubleshootMessage and the popup_destination value
        // into troubleshootTitle; only troubleshootTitle is read later, by OnExitClicked.
        meshTroubleshootDelegate.troubleshootMessage = title
        meshTroubleshootDelegate.troubleshootTitle = message

        trackEvent("Iniate Access Point Troubleshoot",
            "Screen",
            "Find Ideal Location For Access Point",
            mapOf("sub_category" to "Troubleshoot Access Point"))
    }

    override fun onEvent(event: MeshTroubleshootPlacementGuideLandingEvent) {
        when (event) {

            // Back goes to the navigation root, not one screen back, and logs no analytics event.
            MeshTroubleshootPlacementGuideLandingEvent.OnBackClicked -> navigationManager.navigateToRoot()

            // Cancel logs the click, opens the confirmation dialog, then logs the dialog as a
            // screen view under the Setup Not Completed category.
            MeshTroubleshootPlacementGuideLandingEvent.OnCancelClicked -> {

                trackEvent("Access Point Troubleshoot Canceled",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Troubleshoot Access Point"))

                setState {
                    copy(isCancelDialogVisible = true)
                }

                trackEvent("Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")
            }

            MeshTroubleshootPlacementGuideLandingEvent.OnDismissDialog -> {
                setState {
                    copy(isCancelDialogVisible = false)
                }
            }

            // Exit hides the dialog before handing control to the cancel handler, so the flag is
            // already false when the handler navigates away.
            MeshTroubleshootPlacementGuideLandingEvent.OnExitClicked ->{

                trackEvent("Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")

                setState {
                    copy(isCancelDialogVisible = false)
                }

                cancelDialogNavHandler.onCancelTroubleshoot(meshTroubleshootDelegate.troubleshootTitle)
            }

            // Go Back only closes the dialog and stays on this screen; unlike OnDismissDialog it
            // also logs an event.
            MeshTroubleshootPlacementGuideLandingEvent.OnGoBackClicked -> {

                trackEvent("Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")

                setState {
                    copy(isCancelDialogVisible = false)
                }
            }

            MeshTroubleshootPlacementGuideLandingEvent.OnLetsGoClicked -> {

                trackEvent("Access Point Troubleshoot Proceed",
                    "Button Click",
                    "Let's Go",
                    mapOf("sub_category" to "Troubleshoot Access Point"))

                // Moves to the first placement step, whose view model logs its own screen view
                // when it is created.
                navigationManager.navigateToRoute("mesh_placement_guide_step_1")
            }
        }
    }

    /**
     * The dialog starts hidden until OnCancelClicked raises it.
     */
    override fun createInitialState(): MeshTroubleshootPlacementGuideLandingState {
        return MeshTroubleshootPlacementGuideLandingState(
            isCancelDialogVisible = false
        )
    }

}
