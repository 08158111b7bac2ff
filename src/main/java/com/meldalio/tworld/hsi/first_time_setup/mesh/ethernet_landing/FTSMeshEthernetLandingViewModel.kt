/*
 * Drives the mesh Ethernet landing screen by logging analytics, keeping the cancel dialog's
 * visibility in state and navigating. On creation it logs a screen event and then, on the IO
 * dispatcher, calls setRouterFirewall with the delegate's router id. From a successful response it
 * counts the connected mesh entries and stores that count in meshDelegate.step. UI actions arrive
 * through onEvent, where each branch logs an event and then updates state or navigates. Cancel
 * opens the dialog, while Exit, Go Back and Dismiss close it, and Exit also hands off to the
 * cancel navigation handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The type arguments tie onEvent to FTSMeshEthernetLandingEvent and updateState and
 * createInitialState to FTSMeshEthernetLandingState.
 */
@HiltViewModel
class FTSMeshEthernetLandingViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    standardDispatchers: StandardDispatchers,
    private val meshDelegate: MeshOnboardingDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
): HSIBaseViewModel<FTSMeshEthernetLandingEvent, FTSMeshEthernetLandingState>(
    hsiAnalyticsHelper,
    "Setup Using Ethernet",
    "Mesh Setup"
) {

    /**
     * Runs once for each ViewModel instance, so the start event and the router call repeat
     * whenever a new instance is created.
     */
    init {
        // This scope is viewModelScope with the io dispatcher, so it is cancelled when the
        // ViewModel is cleared.
        val scope = viewModelScope + standardDispatchers.ioDispatcher

        // Logged on the constructing thread, before the launched router call has returned.
        trackEvent(
            "Start Setup Using Ethernet",
            "Screen",
            "Start Setup Using Ethernet",
            mapOf(
                "sub_category" to "Ethernet Setup Access Point"
            )
        )

        // Stores how many mesh devices are already connected before this setup starts
        scope.launch {
            // This local only reaches meshDelegate.step on Success, so any other response leaves
            // step at its earlier value.
            var previousDeviceCount = 0

            // A null router id becomes an empty string and the call is still made.
            val routerId = meshDelegate.routerUniqueId.orEmpty()

            val response = routerCommunicationManager.setRouterFirewall(
                misdnId = routerId,
                enabled = true
            )
            if (response is Resource.Success) {
                // For example, data holding three MeshUIData of which two are connected yields 2,
                // while data that is not a List gives null and the elvis turns it into 0.
                previousDeviceCount = (response.data as? List<*>)?.count { (it as? MeshUIData)?.isInConnectedState == true }
                    ?: 0
                // Written from the IO coroutine, so this can land after the screen is already
                // showing.
                meshDelegate.step = previousDeviceCount
            }
        }
    }

    companion object {
        const val EVENT_SETUP_NOT_COMPLETE_EXIT_FLOW = "Setup Not Completed Exit Flow"
        const val EVENT_SETUP_NOT_COMPLETE_CONTINUE_SETUP = "Setup Not Completed Continue Setup"
        const val EVENT_CANCEL_SETUP_USING_ETHERNET = "Cancel Setup Using Ethernet"
        const val EVENT_START_SETUP_USING_ETHERNET = "Start Setup Using Ethernet"
        const val EVENT_CONTINUE_SETUP_USING_ETHERNET = "Continue Setup Using Ethernet"
        const val EVENT_SETUP_USING_ETHERNET_BACK = "Setup Using Ethernet Back"
    }

    /**
     * The dialog starts hidden.
     */
    override fun createInitialState(): FTSMeshEthernetLandingState {
        return FTSMeshEthernetLandingState(isCancelDialogVisible = false)
    }

    /**
     * Every branch logs its analytics event before it changes state or navigates.
     */
    override fun onEvent(event: FTSMeshEthernetLandingEvent) {
        when(event) {
            FTSMeshEthernetLandingEvent.OnBackClicked -> {
                trackEvent(
                    EVENT_SETUP_USING_ETHERNET_BACK, "Button Click", "Back",
                    mapOf(
                        "sub_category" to "Ethernet Setup Access Point"
                    )
                )
                // navigateToRoot sends navigate_up, so back goes one screen up.
                navigationManager.navigateToRoot()
            }
            FTSMeshEthernetLandingEvent.OnCancelClicked -> {
                trackEvent(
                    EVENT_CANCEL_SETUP_USING_ETHERNET, "Button Click", "Cancel",
                    mapOf(
                        "sub_category" to "Ethernet Setup Access Point"
                    )
                )

                // The exit-flow event is logged only in OnExitClicked, if Exit is chosen.
                updateState { it.copy(isCancelDialogVisible = true) }
            }
            // Closes the dialog without logging any event.
            FTSMeshEthernetLandingEvent.OnDismissDialog -> updateState { it.copy(isCancelDialogVisible = false) }
            FTSMeshEthernetLandingEvent.OnExitClicked -> {
                trackEvent(
                    EVENT_SETUP_NOT_COMPLETE_EXIT_FLOW, "Button Click", "Exit",
                    mapOf(
                        "sub_category" to "Setup Access Point"
                    ),
                    eventCategory = "Setup Not Completed"
                )
                // Hides the dialog before the hand-off, so the state does not keep it shown.
                updateState { it.copy(isCancelDialogVisible = false) }
                hsiMeshSetupCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }
            FTSMeshEthernetLandingEvent.OnGoBackClicked -> {
                trackEvent(
                    EVENT_SETUP_NOT_COMPLETE_CONTINUE_SETUP, "Button Click", "Go Back",
                    mapOf(
                        "sub_category" to "Setup Access Point"
                    ),
                    eventCategory = "Setup Not Completed"
                )
                // Only closes the dialog and stays on this screen. Like Exit, it logs under the
                // "Setup Not Completed" category with the plain "Setup Access Point" sub_category.
                updateState { it.copy(isCancelDialogVisible = false) }
            }
            FTSMeshEthernetLandingEvent.OnLetsGoClicked -> {
                trackEvent(
                    EVENT_CONTINUE_SETUP_USING_ETHERNET, "Button Click", "Let's Go",
                    mapOf(
                        "sub_category" to "Ethernet Setup Access Point"
                    )
                )
                // This is the only branch that moves forward in the setup flow.
                navigationManager.navigateToRoute(route = "mesh_ethernet_power_on")
            }
        }
    }
}
