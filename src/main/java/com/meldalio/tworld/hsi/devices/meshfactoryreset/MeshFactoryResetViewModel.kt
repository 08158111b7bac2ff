package com.meldalio.tworld.hsi.devices.meshfactoryreset

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class MeshFactoryResetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshFactoryResetEvent, MeshFactoryResetState>(
    hsiAnalyticsHelper,
    "Unplug Ethernet Cable",
    "Device Management"
) {

    /**
     * Reads the id as Any and converts it with toString, so a non-string stored value still
     * becomes route text.
     */
    private val meshServiceId: String = savedStateHandle.get<Any>("mesh_service_id").toString()
    /**
     * An absent argument counts as the non-ethernet flow.
     */
    private val isFromEthernetFlow: Boolean = savedStateHandle.get<Boolean>("mesh_flow") ?: false
    
    /**
     * Starts with the ethernet flag false; the init block replaces it with the value read from the
     * saved state.
     */
    override fun createInitialState(): MeshFactoryResetState =
        MeshFactoryResetState(showNoAccessPointBottomSheet = false, isFromEthernetFlow = false)

    /**
     * Properties are initialised in declaration order, so both saved-state values are already set
     * when this block runs.
     */
    init {
        trackEvent(
            "Factory Reset Access Point Screen",
            "Screen",
            "Factory Reset Access Point",
            eventCategory = "Factory Reset Access Point"
        )
        updateState { it.copy(isFromEthernetFlow = this@MeshFactoryResetViewModel.isFromEthernetFlow) }
    }

    override fun onEvent(event: MeshFactoryResetEvent) {
        when (event) {
            MeshFactoryResetEvent.OnIDontHaveMyAccessPointClicked -> {
                trackEvent(
                    "No Reset Access Point Available Click",
                    "Button Click",
                    "I Don't Have My Access Point",
                    eventCategory = "Factory Reset Access Point"
                )
                // The sheet is shown between the button-click log and the sheet's own screen-view
                // log.
                updateState { it.copy(showNoAccessPointBottomSheet = true) }
                trackEvent(
                    "No Access Point Screen",
                    "Screen",
                    "No Access Point",
                    eventCategory = "No Access Point"
                )
            }

            MeshFactoryResetEvent.OnContinueClicked -> {
                trackEvent(
                    "Continue Resetting Access Point Click",
                    "Button Click",
                    "Continue",
                    eventCategory = "Factory Reset Access Point"
                )
                // In the ethernet flow, Continue skips the removal step and returns to the landing
                // screen.
                if (isFromEthernetFlow) {
                    // Navigate to the Wi-Fi tab, clearing the module's back stack
                    val route = HSINavRoutes.HSILandingRoutes.buildRoute(selectedTab = "my_wifi")
                    navigationManager.navigateWithOptions(
                        navOptions = navOptions {
                            // Inclusive also removes the module root graph itself, so pressing
                            // back cannot return into this flow.
                            popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                        },
                        destination = route
                    )
                } else {
                    // Passes the id read at construction as a query parameter.
                    navigationManager.navigateToRoute(
                        "removeAccessPoint?mesh_service_id=$meshServiceId"
                    )
                }
            }

            // Closing only hides the sheet; unlike the other actions, it logs no event.
            MeshFactoryResetEvent.OnCloseIDontHaveAccessPointBottomSheet ->
                updateState { it.copy(showNoAccessPointBottomSheet = false) }
        }
    }
}
