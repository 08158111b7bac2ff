/*
 * Runs the unsupported-location error screen. When it is created, it fills the state from
 * gpaDelegate.isActive and isEnabled and records a screen event. Cancel returns to gatewayDetails
 * or more, depending on gpaDelegate.isSelected. Skip opens the FTS gateway connection route.
 * Entering an address turns off gpaDelegate.isEnabled before opening the manual address route.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAErrorUnsupportedLocationViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<GPAErrorUnsupportedLocationEvent, GPAErrorUnsupportedLocationScreenState>(
    hsiAnalyticsHelper,
    "Location Not Supported",
    "Network Management",
    true
) {
    /**
     * Keeps these all-false defaults only until init overwrites them from the delegate.
     */
    override fun createInitialState(): GPAErrorUnsupportedLocationScreenState = GPAErrorUnsupportedLocationScreenState()

    init {
        // Takes a snapshot of the delegate once per ViewModel, so isFromAutoLocationDetectionFlow
        // holds the value isEnabled had at that moment.
        updateState { 
            GPAErrorUnsupportedLocationScreenState(
                isFromFTSFlow = gpaDelegate.isActive,
                isFromAutoLocationDetectionFlow = gpaDelegate.isEnabled
            )
        }
        trackEvent("Gateway Assistant-Location Not Supported", "Screen", "Confirm Your Location")
    }

    override fun onEvent(event: GPAErrorUnsupportedLocationEvent) {
        when (event) {
            GPAErrorUnsupportedLocationEvent.OnGPASkippedForFTS -> {
                trackEvent("Gateway Assistant-Location Not Supported Skip", "Button Click", "Skip and set up gateway")
                navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
            }
            GPAErrorUnsupportedLocationEvent.OnCancelClicked -> {
                val route = if (gpaDelegate.isSelected) {
                    "gatewayDetails"
                } else {
                    "more"
                }

                // Uses the same pop-inclusive pattern as the no-signal screen: the target route is
                // removed from the back stack and then opened again, so it has only one entry.
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        popUpTo(route) { inclusive = true }
                    },
                    destination = route
                )
                // Here the analytics event is sent after the navigation call, not before it.
                trackEvent("Gateway Assistant-Location Not Supported Cancel", "Button Click", "Cancel")
            }
            is GPAErrorUnsupportedLocationEvent.OnCustomerCareSupportClicked -> {
                trackEvent("Gateway Assistant-Location Not Supported Conctact CS", "Button Click", "Contact Customer Care")
            }
            GPAErrorUnsupportedLocationEvent.OnEnterAddressClicked -> {
                // Clears the flag before navigating, so any later read of gpaDelegate.isEnabled
                // sees false, and a new instance of this screen would set
                // isFromAutoLocationDetectionFlow to false.
                gpaDelegate.isEnabled = false
                navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
            }

            GPAErrorUnsupportedLocationEvent.OnBackClicked -> {
                trackEvent("Gateway Assistant-Location Not Supported Back", "Button Click", "Back")
            }
        }
    }
}
