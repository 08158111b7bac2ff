/*
 * Runs the second troubleshooting placement screen. The UI sends
 * MeshTroubleshootPlacementGuideStep2Event values to onEvent, which logs analytics with
 * trackEvent, toggles isCancelDialogVisible with updateState, navigates, or does several of these.
 * The cancel dialog follows a fixed cycle: OnCancelClicked opens it, and OnDismissDialog,
 * OnGoBackClicked or OnExitClicked close it. Only OnExitClicked leaves troubleshooting, through
 * the shared cancel handler. OnNextClicked moves on to the step 3 route.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * hsiAnalyticsHelper is not kept as a field; it is only passed to the base class with this
 * screen's name and category strings.
 */
@HiltViewModel
internal class MeshTroubleshootPlacementGuideStep2ViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val meshTroubleshootCancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager

) :HSIBaseViewModel<MeshTroubleshootPlacementGuideStep2Event, MeshTroubleshootPlacementGuideStep2State>(
    hsiAnalyticsHelper,
    "Place Access Point Open",
    "Mesh Setup"
){

    /**
     * Logs the screen-open event once, when this view model instance is created.
     */
    init {
        trackEvent(
            "Troubleshoot Place Access Point Open",
            "Screen",
            "Place Access Point Open",
            mapOf(
                "sub_category" to "Troubleshoot Access Point",
            )
        )
    }

    /**
     * The cancel dialog starts hidden.
     */
    override fun createInitialState(): MeshTroubleshootPlacementGuideStep2State {
        return MeshTroubleshootPlacementGuideStep2State(
            isCancelDialogVisible = false
        )
    }

    override fun onEvent(event: MeshTroubleshootPlacementGuideStep2Event) {
        when(event){
            // Goes straight to the navigation root with no analytics and no state change, so the
            // dialog flag keeps whatever value it had.
            MeshTroubleshootPlacementGuideStep2Event.OnBackClicked -> {
                navigationManager.navigateToRoot()
            }
            MeshTroubleshootPlacementGuideStep2Event.OnCancelClicked -> {
                trackEvent(
                    "Cancel Troubleshoot Placement Open",
                    "Button Click",
                    "Cancel",
                    mapOf(
                        "sub_category" to "Troubleshoot Access Point",
                    )
                )
                // The dialog is shown between the two events: the cancel click is logged first and
                // the not-completed screen event last.
                updateState {
                    copy(isCancelDialogVisible = true)
                }
                trackEvent(
                    "Setup Not Completed",
                    "Access Point Setup Not Completed",
                    "Screen",
                    mapOf(
                        "sub_category" to "Setup Access Point",
                    ),
                    eventCategory = "Setup Not Completed"
                )
            }
            MeshTroubleshootPlacementGuideStep2Event.OnNextClicked -> {
                trackEvent(
                    "Proceed With Troubleshoot Open",
                    "Button Click",
                    "Next",
                    mapOf(
                        "sub_category" to "Troubleshoot Access Point",
                    )
                )
                // The route string has to match the destination set up for step 3; this branch
                // leaves the dialog flag alone.
                navigationManager.navigateToRoute(route = "mesh_placement_guide_step_3")
            }
            // Closes the dialog without logging anything, unlike OnGoBackClicked, which also
            // records an event.
            MeshTroubleshootPlacementGuideStep2Event.OnDismissDialog -> {
                updateState {
                    copy(isCancelDialogVisible = false)
                }
            }
            MeshTroubleshootPlacementGuideStep2Event.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed",
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    eventCategory = "Exit",
                    otherAttrs = mapOf(
                        "sub_category" to "Setup Access Point",
                    )
                )
                // The flag is cleared before the handler runs, so state shows no dialog while the
                // flow is being left.
                updateState {
                    copy(isCancelDialogVisible = false)
                }
                // Passes the delegate's troubleshootTitle, read at the moment of the click, to the
                // shared cancel handler.
                meshTroubleshootCancelDialogNavHandler.onCancelTroubleshoot(
                    meshTroubleshootDelegate.troubleshootTitle
                )
            }
            // Makes the same state change as OnDismissDialog and adds a Go Back event; the user
            // stays on this screen.
            MeshTroubleshootPlacementGuideStep2Event.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed",
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    eventCategory = "Go Back",
                    otherAttrs = mapOf(
                        "sub_category" to "Setup Access Point",
                    )
                )
                updateState {
                    copy(isCancelDialogVisible = false)
                }
            }
        }
    }
}
