/*
 * Drives the Ethernet connect step of mesh setup: the view passes FTSMeshEthernetConnectEvent
 * values to onEvent, which logs analytics, flips the cancel dialog flag in the state, or
 * navigates. Cancel only opens the dialog. The dialog's Exit closes it and hands off to the shared
 * cancel-setup handler, while Go Back and dismiss just close it. Next moves on to the setting-up
 * route, and Back goes to the navigation root.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshEthernetConnectViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSMeshEthernetConnectEvent, FTSMeshEthernetConnectState>(
    hsiAnalyticsHelper,
    "Ethernet Gateway Connection",
    "Mesh Setup"
) {
    /**
     * Logs the screen view once, when this view model instance is created.
     */
    init {
        trackEvent(
            "Ethernet Connect To Gateway",
            "Screen",
            "Connect To Gateway",
            mapOf("sub_category" to "Ethernet Setup Access Point")
        )

    }

    /**
     * The screen opens with the cancel dialog hidden.
     */
    override fun createInitialState(): FTSMeshEthernetConnectState {
        return FTSMeshEthernetConnectState(
            isCancelDialogVisible = false
        )
    }

    override fun onEvent(event: FTSMeshEthernetConnectEvent) {
        when (event) {
            // Back logs its click before navigating, so the event is recorded even though this
            // screen is being left.
            FTSMeshEthernetConnectEvent.OnBackClicked -> {
                trackEvent(
                    "Back Ethernet Connect To Gateway",
                    "Button Click",
                    "Back",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                navigationManager.navigateToRoot()
            }

            FTSMeshEthernetConnectEvent.OnCancelClicked -> {
                trackEvent(
                    "Cancel Ethernet Connect To Gateway",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                // Cancel does not leave setup yet; it only shows the dialog, whose Exit, Go Back
                // or dismiss events come back to this method.
                updateState {
                    it.copy(
                        isCancelDialogVisible = true
                    )
                }
            }

            FTSMeshEthernetConnectEvent.OnDismissDialog -> {
                updateState { it.copy(isCancelDialogVisible = false) }
            }

            // The dialog is hidden first, and then the shared handler cancels mesh setup; Exit
            // logs no analytics here, unlike Back, Cancel and Next.
            FTSMeshEthernetConnectEvent.OnExitClicked -> {
                updateState { it.copy(isCancelDialogVisible = false) }
                hsiMeshSetupCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go Back and dismiss both only close the dialog and keep the user on this screen.
            FTSMeshEthernetConnectEvent.OnGoBackClicked -> {
                updateState { it.copy(isCancelDialogVisible = false) }
            }

            FTSMeshEthernetConnectEvent.OnNextClicked -> {
                trackEvent(
                    "Proceed Ethernet Connect To Gateway",
                    "Button Click",
                    "Next",
                    mapOf("sub_category" to "Ethernet Setup Access Point")
                )
                // The route string must match the name registered for the Ethernet setting-up
                // destination.
                navigationManager.navigateToRoute("mesh_ethernet_setting_up")
            }
        }
    }
}
