/*
 * Runs the no-signal error screen. When it is created, it copies gpaDelegate.isActive into the
 * screen state and records a screen analytics event. It then handles each GPAErrorNoSignalEvent by
 * recording an analytics event and then making a navigation call. Cancel picks its target route
 * from gpaDelegate.isSelected, while try again and back both return to the navigation root.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAErrorNoSignalViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<GPAErrorNoSignalEvent, GPAErrorNoSignalScreenState>(
    hsiAnalyticsHelper,
    "No Signal Found",
    "Network Management",
    true
) {
    /**
     * Holds this value only until the init block replaces it with the delegate's value.
     */
    override fun createInitialState(): GPAErrorNoSignalScreenState = GPAErrorNoSignalScreenState(isFromFTSFlow = false)

    init {
        // Reads the delegate once, at construction, so later changes to isActive do not reach this
        // state.
        updateState { 
            GPAErrorNoSignalScreenState(
                isFromFTSFlow = gpaDelegate.isActive
            )
        }
        trackEvent("Gateway Assistant-No Signal Found", "Screen", "Confirm Your Location")
    }

    override fun onEvent(event: GPAErrorNoSignalEvent) {
        when (event) {
            is GPAErrorNoSignalEvent.OnCancelClicked -> {
                trackEvent("Gateway Assistant-No Signal Found Cancel", "Button Click", "Cancel")
                
                val isSelected = gpaDelegate.isSelected

                // For example, if isSelected is true the user goes to gatewayDetails, and if it is
                // false the user goes to more.
                val route = if (isSelected) {
                    "gatewayDetails"
                } else {
                    "more"
                }

                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // Pops up to and including the target route, which clears any older copy
                        // of it from the back stack, so the destination is not stacked twice.
                        popUpTo(route) { inclusive = true }
                    },
                    destination = route
                )
            }

            GPAErrorNoSignalEvent.OnGPASkippedForFTS -> {
                trackEvent("Gateway Assistant-No Signal Found Skip", "Button Click", "Skip and connect")
                navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
            }

            is GPAErrorNoSignalEvent.OnTryAgainClicked -> {
                trackEvent("Gateway Assistant-No Signal Found Try Again", "Button Click", "Try again")
                navigationManager.navigateToRoot()
            }

            is GPAErrorNoSignalEvent.OnBackClicked -> {
                trackEvent("Gateway Assistant-No Signal Found Back", "Button Click", "Back")
                navigationManager.navigateToRoot()
            }
        }
    }
}
