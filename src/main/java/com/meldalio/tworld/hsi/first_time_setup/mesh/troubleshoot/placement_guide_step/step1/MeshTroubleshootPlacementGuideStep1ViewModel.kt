/*
 * Handles the first placement step, which asks the user to place the access point centrally. Init
 * logs a screen view, and onEvent maps each action to analytics, the cancel-dialog flag or
 * navigation. Unlike the landing screen, it reads no navigation arguments and never writes to the
 * delegate. Exit passes whatever troubleshootTitle the delegate already holds.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeshTroubleshootPlacementGuideStep1ViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val cancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshTroubleshootPlacementGuideStep1Event, MeshTroubleshootPlacementGuideStep1State>(
    hsiAnalyticsHelper,
    "Place Access Point Centrally",
    "Mesh Setup"
) {
    init {
        trackEvent("Troubleshoot Place Access Point Centrally",
            "Screen",
            "Place Access Point Centrally",
            mapOf("sub_category" to "Troubleshoot Access Point"))
    }

    override fun onEvent(event: MeshTroubleshootPlacementGuideStep1Event) {
        when (event) {
            // Back jumps to the navigation root rather than the landing screen, and logs nothing.
            MeshTroubleshootPlacementGuideStep1Event.OnBackClicked -> navigationManager.navigateToRoot()

            // Logs the cancel click, shows the dialog, then logs the dialog's screen view; the
            // state change sits between the two events.
            MeshTroubleshootPlacementGuideStep1Event.OnCancelClicked -> {

                trackEvent("Cancel Access Point Troubleshoot",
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

            MeshTroubleshootPlacementGuideStep1Event.OnDismissDialog -> {
                setState {
                    copy(isCancelDialogVisible = false)
                }
            }

            // Closes the dialog first, then lets the cancel handler leave the flow using the
            // delegate's stored troubleshootTitle.
            MeshTroubleshootPlacementGuideStep1Event.OnExitClicked ->{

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

            // Go Back only hides the dialog, so the user stays on this step; it still logs a Setup
            // Not Completed click, unlike OnDismissDialog.
            MeshTroubleshootPlacementGuideStep1Event.OnGoBackClicked -> {

                trackEvent("Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed")

                setState {
                    copy(isCancelDialogVisible = false)
                }
            }

            MeshTroubleshootPlacementGuideStep1Event.OnNextClicked -> {

                trackEvent("Proceed With Troubleshoot",
                    "Button Click",
                    "Next",
                    mapOf("sub_category" to "Troubleshoot Access Point"))

                // Advances to the second placement step.
                navigationManager.navigateToRoute("mesh_placement_guide_step_2")
            }
        }
    }

    /**
     * The dialog is hidden at start.
     */
    override fun createInitialState(): MeshTroubleshootPlacementGuideStep1State {
        return MeshTroubleshootPlacementGuideStep1State(
            isCancelDialogVisible = false
        )
    }


}
