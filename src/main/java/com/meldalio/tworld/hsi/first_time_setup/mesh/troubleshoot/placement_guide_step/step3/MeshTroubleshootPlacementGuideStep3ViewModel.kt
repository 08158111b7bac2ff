/*
 * Handles the third troubleshooting placement screen the same way the step 2 view model does.
 * onEvent turns each MeshTroubleshootPlacementGuideStep3Event into analytics calls, a change to
 * isCancelDialogVisible, navigation, or a mix of these. OnCancelClicked is the only event that
 * opens the cancel dialog, and OnDismissDialog, OnGoBackClicked and OnExitClicked each close it.
 * OnNextClicked advances to the step 4 route, OnBackClicked jumps to the navigation root, and
 * OnExitClicked hands off to the shared cancel handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The hsiAnalyticsHelper argument is only forwarded to the base class, together with this screen's
 * name and category strings.
 */
@HiltViewModel
internal class MeshTroubleshootPlacementGuideStep3ViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val meshTroubleshootCancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager

) :HSIBaseViewModel<MeshTroubleshootPlacementGuideStep3Event, MeshTroubleshootPlacementGuideStep3State>(
    hsiAnalyticsHelper,
    "Access Point Away From Electronics",
    "Mesh Setup"
){

    /**
     * Records the screen-open event a single time, when this view model is constructed.
     */
    init {
        trackEvent(
            "Troubleshoot Access Point Away From Electronics",
            "Screen",
            "Access Point Away From Electronics",
            mapOf(
                "sub_category" to "Troubleshoot Access Point",
            )
        )
    }

    /**
     * Starts with the cancel dialog hidden.
     */
    override fun createInitialState(): MeshTroubleshootPlacementGuideStep3State {
        return MeshTroubleshootPlacementGuideStep3State(
            isCancelDialogVisible = false
        )
    }

    /**
     * Every event object has its own branch, so an object added to
     * MeshTroubleshootPlacementGuideStep3Event needs a matching branch here.
     */
    override fun onEvent(event: MeshTroubleshootPlacementGuideStep3Event) {
        when(event){
            // No analytics and no state change; the dialog flag stays as it was.
            MeshTroubleshootPlacementGuideStep3Event.OnBackClicked -> {
                navigationManager.navigateToRoot()
            }
            MeshTroubleshootPlacementGuideStep3Event.OnCancelClicked -> {
                trackEvent(
                    "Cancel Troubleshoot Electronics",
                    "Button Click",
                    "Cancel",
                    mapOf(
                        "sub_category" to "Troubleshoot Access Point",
                    )
                )
                // Updated between the two trackEvent calls: the cancel click is logged, then the
                // dialog is shown, then the not-completed screen event is sent.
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
            MeshTroubleshootPlacementGuideStep3Event.OnNextClicked -> {
                trackEvent(
                    "Proceed With Troubleshoot Electronics",
                    "Button Click",
                    "Next",
                    mapOf(
                        "sub_category" to "Troubleshoot Access Point",
                    )
                )
                // Moves on to step 4 without touching isCancelDialogVisible.
                navigationManager.navigateToRoute(route = "mesh_placement_guide_step_4")
            }
            // Hides the dialog with no analytics call.
            MeshTroubleshootPlacementGuideStep3Event.OnDismissDialog -> {
                updateState {
                    copy(isCancelDialogVisible = false)
                }
            }
            MeshTroubleshootPlacementGuideStep3Event.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed",
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    eventCategory = "Exit",
                    otherAttrs = mapOf(
                        "sub_category" to "Setup Access Point",
                    )
                )
                // The flag is cleared first, so state holds no open dialog when control passes to
                // the cancel handler.
                updateState {
                    copy(isCancelDialogVisible = false)
                }
                // troubleshootTitle is read from the shared delegate at the moment of the exit
                // click.
                meshTroubleshootCancelDialogNavHandler.onCancelTroubleshoot(
                    meshTroubleshootDelegate.troubleshootTitle
                )
            }
            // Logs the Go Back choice and then hides the dialog, so the user stays on step 3.
            MeshTroubleshootPlacementGuideStep3Event.OnGoBackClicked -> {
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
