/*
 * Drives the step-four access-point troubleshooting screen. The view turns taps into
 * MeshTroubleshootPlacementGuideStep4Event values and passes them to onEvent. onEvent tracks each
 * action and then either navigates or flips the single Boolean in the state. The cancel dialog
 * follows a fixed cycle: OnCancelClicked shows it, and OnExitClicked, OnGoBackClicked or
 * OnDismissDialog hide it. Only Exit leaves the troubleshoot flow, handing the title held by the
 * shared MeshTroubleshootDelegate to the cancel navigation handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MeshTroubleshootPlacementGuideStep4ViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
    private val meshTroubleshootCancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshTroubleshootPlacementGuideStep4Event, MeshTroubleshootPlacementGuideStep4State>(
    hsiAnalyticsHelper,
    "Power On Access Point",
    "Mesh Setup"
) {
    /**
     * Tracks the screen view once per view model instance, at creation, so the event does not
     * depend on how often the view redraws.
     */
    init {
        trackEvent(
            "Troubleshoot Power On Access Point",
            "Screen",
            "Power On Access Point",
            mapOf("sub_category" to "Troubleshoot Access Point")
        )
    }

    /**
     * The dialog starts hidden, and the flag only becomes true through OnCancelClicked.
     */
    override fun createInitialState() = MeshTroubleshootPlacementGuideStep4State(false)

    override fun onEvent(event: MeshTroubleshootPlacementGuideStep4Event) {
        when (event) {
            // Back goes through navigateToRoot instead of popping a single screen.
            MeshTroubleshootPlacementGuideStep4Event.OnBackClicked -> {
                trackEvent(
                    "Back Troubleshoot Power On Access Point",
                    "Button Click",
                    "Back",
                    mapOf("sub_category" to "Troubleshoot Access Point")
                )
                navigationManager.navigateToRoot()
            }

            MeshTroubleshootPlacementGuideStep4Event.OnCancelClicked -> {
                trackEvent(
                    "Cancel Troubleshoot Power On Access Point",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Troubleshoot Access Point")
                )
                updateState {
                    it.copy(
                        isCancelDialogVisible = true
                    )
                }
                // A second event records the dialog itself as a Setup Not Completed screen, sent
                // right after the flag is set to true.
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }

            MeshTroubleshootPlacementGuideStep4Event.OnTestLocationClicked -> {
                trackEvent(
                    "Test Location Of Access Point",
                    "Button Click",
                    "Test Location",
                    mapOf("sub_category" to "Troubleshoot Access Point")
                )
                // Test Location moves on to the mesh_connection_check route and leaves the dialog
                // flag unchanged.
                navigationManager.navigateToRoute("mesh_connection_check")
            }

            // Dismiss hides the dialog without tracking, unlike Go Back, which makes the same
            // state change and also tracks it.
            MeshTroubleshootPlacementGuideStep4Event.OnDismissDialog -> {
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            MeshTroubleshootPlacementGuideStep4Event.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // The flag is cleared before the hand-off, so the state no longer shows the dialog
                // once the cancel handler takes over.
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
                // The title is read from the delegate at exit time, not at construction, so the
                // handler gets whatever title the delegate holds when Exit is tapped.
                val troubleshootTitle = meshTroubleshootDelegate.troubleshootTitle
                meshTroubleshootCancelDialogNavHandler.onCancelTroubleshoot(troubleshootTitle)
            }

            // Go Back keeps the user on this screen; it only closes the dialog and tracks a
            // Continue Setup click.
            MeshTroubleshootPlacementGuideStep4Event.OnGoBackClicked -> {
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
        }
    }
}
