/*
 * Drives the access-point placement step of mesh setup. The UI sends FTSMeshWifiAccessPointEvent
 * values to onEvent, which records analytics through trackEvent, flips the two flags of
 * FTSMeshWifiAccessPointState, or hands off to navigation. Next goes to the mesh_wifi_power_on
 * route, while Exit in the cancel dialog defers to the injected cancel-dialog handler. The
 * placement guide pager reports its page numbers, which map to screen, event and element labels:
 * pages 0 and 1 are named, and every other number is treated as the final page. State starts from
 * createInitialState with both overlays hidden and changes only through updateState copies.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshWifiAccessPointViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager,
) :
    HSIBaseViewModel<FTSMeshWifiAccessPointEvent, FTSMeshWifiAccessPointState>(
        hsiAnalyticsHelper,
        "Position Access Point",
        "Mesh Setup"
    ){
    /**
     * Exposed publicly, and it is the same injected instance that onEvent calls when Exit is
     * chosen.
     */
    val cancelDialogNavHandler: IHSIMeshSetupCancelDialogNavHandler =
        hsiCancelDialogNavHandlerImpl

    /**
     * Logged once per ViewModel instance, at construction, before any event arrives.
     */
    init {
        trackEvent(
            "QR Scan Successful Mesh Device",
            "Screen",
            "Scan Successful",
            mapOf("sub_category" to "Setup Access Point")
        )
    }

    /**
     * Four-argument trackEvent calls leave the last two values to the base class. The six-argument
     * form supplies them, and in the cancel dialog branches they are null and "Setup Not
     * Completed".
     */
    override fun onEvent(event: FTSMeshWifiAccessPointEvent) {
        when (event) {
            is FTSMeshWifiAccessPointEvent.OnCancelClicked -> {
                trackEvent(
                    "Mesh Device Cancel Setup",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // The dialog opens between two logs: the tap itself first, then the dialog screen
                // being shown.
                updateState { it.copy(isCancelDialogVisible = true) }
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    null,
                    "Setup Not Completed"
                )
            }
            is FTSMeshWifiAccessPointEvent.OnNextClicked -> {
                trackEvent(
                    "Mesh Device Scan Successful Next",
                    "Button Click",
                    "Next",
                    mapOf("sub_category" to "Setup Access Point")
                )
                // No state change here; the screen is left through the navigation manager with a
                // fixed route string.
                navigationManager.navigateToRoute("mesh_wifi_power_on")
            }
            // Closes the dialog without logging, unlike Exit and Go Back.
            FTSMeshWifiAccessPointEvent.OnDismissDialog -> {
                updateState { it.copy(isCancelDialogVisible = false) }
            }
            FTSMeshWifiAccessPointEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    null,
                    "Setup Not Completed"
                )
                // The flag is cleared before the handler runs, so the dialog is already marked
                // hidden when the handler takes over.
                updateState { it.copy(isCancelDialogVisible = false) }
                cancelDialogNavHandler.onCancelMeshSetup()
            }
            FTSMeshWifiAccessPointEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    null,
                    "Setup Not Completed"
                )
                updateState { it.copy(isCancelDialogVisible = false) }
            }
            FTSMeshWifiAccessPointEvent.OnPlacementTipsClicked -> {
                trackEvent(
                    "Check Mesh Placement Tips",
                    "Button Click",
                    "Placement Tips",
                    mapOf("sub_category" to "Setup Access Point")
                )
                updateState { it.copy(isPlacementTipsBSVisible = true) }
            }
            FTSMeshWifiAccessPointEvent.OnClosePlacementTipsClicked -> {
                // Closing the sheet this way logs nothing; page-level close analytics arrive
                // separately through OnPagerCloseAnalyticsEvent.
                updateState { it.copy(isPlacementTipsBSVisible = false) }
            }
            FTSMeshWifiAccessPointEvent.OnDonePlacementTipsClicked -> {
                // Done is logged as the final page: trackPlacementGuide(2) gives event "Placement
                // Guide Reviewed", action "Done" and screen "Placement Guide No Electronics".
                trackPlacementGuide(2)
                updateState { it.copy(isPlacementTipsBSVisible = false) }
            }

            is FTSMeshWifiAccessPointEvent.OnPagerAnalyticsEvent -> {
                // The three when blocks share one page mapping. For example, pageNum 1 yields
                // screen "Place Device In Open", event "Place Device In Open Instruction" and
                // element "Device Placement", while any number other than 0 or 1, negatives
                // included, yields the third set of labels.
                val screen = when (event.pageNum) {
                    0 -> "Placement Tips"
                    1 -> "Place Device In Open"
                    else -> "Placement Guide No Electronics"
                }

                val eventName = when(event.pageNum){
                    0 -> "Review Placement Guide"
                    1 -> "Place Device In Open Instruction"
                    else -> "Place Device Away From Electronics"
                }

                val elementName = when(event.pageNum){
                    0 -> "Placement Guide"
                    1 -> "Device Placement"
                    else -> "Away From Electronics"
                }
                trackEvent(
                    eventName,
                    "Screen",
                    elementName,
                    mapOf("sub_category" to "Placement Guide"),
                    "Mesh Setup",
                    screen
                )
            }

            is FTSMeshWifiAccessPointEvent.OnPagerCloseAnalyticsEvent -> {
                // Uses the same screen mapping as above; the element is always "Close", and only
                // the event name varies by page.
                val screen = when (event.pageNum) {
                    0 -> "Placement Tips"
                    1 -> "Place Device In Open"
                    else -> "Placement Guide No Electronics"
                }

                val eventName = when(event.pageNum){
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
                    screen
                )
            }

            is FTSMeshWifiAccessPointEvent.OnPagerNextAnalyticsEvent -> {
                // For pageNum 2 or more, a Next on a page logs the same labels as Done on the last
                // page.
                trackPlacementGuide(event.pageNum)
            }
        }

    }

    /**
     * Maps a pager page to labels for a Next or Done tap: pages 0 and 1 report "Next", and every
     * other number reports "Done" with the reviewed event. For example, 0 gives "Placement Guide
     * Next" on screen "Placement Tips".
     */
    private fun trackPlacementGuide(pageNumber: Int){
        val screen = when(pageNumber){
            0 -> "Placement Tips"
            1 -> "Place Device In Open"
            else -> "Placement Guide No Electronics"
        }

        val eventName = when(pageNumber){
            0 -> "Placement Guide Next"
            1 -> "Place Device In Open Next"
            else -> "Placement Guide Reviewed"
        }
        val actionName = when(pageNumber){
            0 -> "Next"
            1 -> "Next"
            else -> "Done"
        }

        trackEvent(
            eventName,
            "Button Click",
            actionName,
            mapOf("sub_category" to "Placement Guide"),
            "Mesh Setup",
            screen
        )
    }

    /**
     * Both overlays start hidden, and every later state is a copy of this one made in onEvent.
     */
    override fun createInitialState(): FTSMeshWifiAccessPointState {
        return FTSMeshWifiAccessPointState(
            isCancelDialogVisible = false,
            isPlacementTipsBSVisible = false
        )
    }
}
