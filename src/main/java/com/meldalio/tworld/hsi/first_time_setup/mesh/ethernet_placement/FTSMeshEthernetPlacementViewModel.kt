/*
 * Handles the screen where the user places an Ethernet-connected mesh access point. The UI sends
 * FTSMeshEthernetPlacementEvent values to onEvent, which logs analytics with trackEvent, flips the
 * two visibility flags in FTSMeshEthernetPlacementState through updateState, and moves on through
 * navigationManager or cancelDialogNavHandler. Pager events from the tips sheet carry a page index
 * that is turned into per-page analytics names. trackPlacementGuideNext holds that mapping for
 * forward steps and is shared by the pager and the sheet's Done button.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshEthernetPlacementViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val cancelDialogNavHandler: IHSIMeshSetupCancelDialogNavHandler,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshEthernetPlacementEvent, FTSMeshEthernetPlacementState>(
    hsiAnalyticsHelper, "Place Your Wifi Access Point", "Mesh Setup"
) {

    /**
     * Both overlays start hidden, so the screen first shows with neither the cancel dialog nor the
     * tips sheet.
     */
    override fun createInitialState() = FTSMeshEthernetPlacementState(
        isCancelDialogVisible = false,
        isPlacementTipsBSVisible = false
    )

    /**
     * Runs once per view model instance, so the screen-view event is logged once per instance, not
     * on every event.
     */
    init {
        trackEvent(
            "Finalizing Ethernet Access Point Setup",
            "Screen",
            "Finalizing Access Point Setup",
            mapOf("sub_category" to "Ethernet Setup Access Point")
        )
    }

    override fun onEvent(event: FTSMeshEthernetPlacementEvent) {
        when (event) {
            // The button click is logged before the dialog flag is set, and the dialog's own
            // "Setup Not Completed" screen event is logged after it.
            FTSMeshEthernetPlacementEvent.OnCancelClicked -> {
                trackEvent(
                    "Cancel Finalizing Ethernet Access Point Setup",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                updateState { it.copy(isCancelDialogVisible = true) }
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }
            // Goes straight to the root with no analytics and no confirmation dialog, unlike
            // OnCancelClicked.
            FTSMeshEthernetPlacementEvent.OnBackClicked -> { navigationManager.navigateToRoot() }
            FTSMeshEthernetPlacementEvent.OnNextClicked -> {
                trackEvent(
                    "Finalizing Ethernet Access Point Setup Proceed",
                    "Button Click",
                    "Next",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                // Moving forward is logged first, then the app goes to the finish-setup route by
                // its string name.
                navigationManager.navigateToRoute(route = "mesh_finish_setup")
            }
            // Hides the dialog without logging, unlike OnGoBackClicked and OnExitClicked, which
            // log before hiding.
            FTSMeshEthernetPlacementEvent.OnDismissDialog -> {
                updateState { it.copy(isCancelDialogVisible = false) }
            }
            FTSMeshEthernetPlacementEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                // The dialog flag is cleared before the handler takes over, so the dialog is
                // already hidden in the state if this screen stays on the stack.
                updateState { it.copy(isCancelDialogVisible = false) }
                cancelDialogNavHandler.onCancelMeshSetup()
            }
            FTSMeshEthernetPlacementEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                updateState { it.copy(isCancelDialogVisible = false) }
            }
            // Opening the sheet is logged as a button click. Closing it through
            // OnClosePlacementTipsClicked logs nothing here, because the close analytics arrive
            // separately as OnPagerCloseAnalyticsEvent.
            FTSMeshEthernetPlacementEvent.OnPlacementTipsClicked -> {
                trackEvent(
                    "Ethernet Access Point Setup Placement Tips",
                    "Button Click",
                    "Placement Tips",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                updateState { it.copy(isPlacementTipsBSVisible = true) }
            }
            FTSMeshEthernetPlacementEvent.OnClosePlacementTipsClicked -> {
                updateState { it.copy(isPlacementTipsBSVisible = false) }
            }
            FTSMeshEthernetPlacementEvent.OnDonePlacementTipsClicked -> {
                // Page 2 is passed so the last-page labels are used: the event is logged as
                // "Placement Guide Reviewed" with label "Done", and then the sheet is hidden.
                trackPlacementGuideNext(2)
                updateState { it.copy(isPlacementTipsBSVisible = false) }
            }
            is FTSMeshEthernetPlacementEvent.OnPagerNextAnalyticsEvent -> {
                trackPlacementGuideNext(event.pageNum)
            }
            is FTSMeshEthernetPlacementEvent.OnPagerAnalyticsEvent -> {
                // The three mappings below send any page other than 0 or 1 to the last-page names.
                // For example, pageNum 5 or -1 is logged as "Place Device Away From Electronics".
                val optionName = when (event.pageNum) {
                    0 -> "Placement Tips"
                    1 -> "Place Device In Open"
                    else -> "Placement Guide No Electronics"
                }
                val eventName = when (event.pageNum) {
                    0 -> "Review Placement Guide"
                    1 -> "Place Device In Open Instruction"
                    else -> "Place Device Away From Electronics"
                }
                val category = when (event.pageNum) {
                    0 -> "Placement Guide"
                    1 -> "Device Placement"
                    else -> "Away From Electronics"
                }
                trackEvent(
                    eventName,
                    "Screen",
                    category,
                    mapOf("sub_category" to "Placement Guide"),
                    "Mesh Setup",
                    optionName
                )
            }
            is FTSMeshEthernetPlacementEvent.OnPagerCloseAnalyticsEvent -> {
                // Uses the same page mapping as the screen event, but always logs the category
                // "Close". For example, pageNum 1 gives "Place Device In Open Close".
                val optionName = when (event.pageNum) {
                    0 -> "Placement Tips"
                    1 -> "Place Device In Open"
                    else -> "Placement Guide No Electronics"
                }
                val eventName = when (event.pageNum) {
                    0 -> "Placement Guide Close"
                    1 -> "Place Device In Open Close"
                    else -> "Place Device Away From Electronics Close"
                }
                trackEvent(
                    eventName,
                    "Button Click",
                    "Close",
                    mapOf("sub_category" to "Placement Guide"),
                    "Mesh Setup",
                    optionName
                )
            }
        }
    }

    /**
     * Public so both the pager's Next button and the sheet's Done button (through page 2) log
     * forward steps the same way.
     */
    fun trackPlacementGuideNext(pageNum: Int) {
        val optionName = when (pageNum) {
            0 -> "Placement Tips"
            1 -> "Place Device In Open"
            else -> "Placement Guide No Electronics"
        }
        val eventName = when (pageNum) {
            0 -> "Placement Guide Next"
            1 -> "Place Device In Open Next"
            else -> "Placement Guide Reviewed"
        }
        // Only the last page gets the "Done" label. For example, pageNum 1 gives "Place Device In
        // Open Next" labelled "Next", and pageNum 2 gives "Placement Guide Reviewed" labelled
        // "Done".
        val nextLabel = when (pageNum) {
            0, 1 -> "Next"
            else -> "Done"
        }
        trackEvent(
            eventName,
            "Button Click",
            nextLabel,
            mapOf("sub_category" to "Placement Guide"),
            "Mesh Setup",
            optionName
        )
    }

}
