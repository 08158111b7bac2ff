/*
 * Backs the error screen shown when the placement assistant cannot find a location. On creation it
 * reads the delegate's isActive flag to decide whether the skip button is offered, and it logs one
 * screen-view analytics event. onEvent records a button-click event for enter address, skip and
 * try again before navigating, while cancel only navigates. Enter address and cancel both clear
 * part of the back stack before moving on.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAErrorNoLocationViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<
        GPAErrorNoLocationEvent,
        GPAErrorNoLocationScreenState
        >(
    hsiAnalyticsHelper,
    "We Can't Find Your Location",
    "Network Management",
    true
) {

    override fun createInitialState(): GPAErrorNoLocationScreenState {
        return GPAErrorNoLocationScreenState(
            shouldShowFTSSkipButton = false
        )
    }

    init {
        // Runs once per ViewModel instance, so the skip button reflects isActive as read at
        // creation, and later changes on the delegate do not update it.
        updateState {
            GPAErrorNoLocationScreenState(
                shouldShowFTSSkipButton = gpaDelegate.isActive
            )
        }
        // Because this sits in init, the screen event is logged once per ViewModel instance rather
        // than from the UI.
        trackEvent(
            "Gateway Assistant-Location Can't Found",
            "Screen",
            "Gateway Assistant-Location Can't Found"
        )
    }

    override fun onEvent(event: GPAErrorNoLocationEvent) {
        when (event) {
            GPAErrorNoLocationEvent.OnEnterAddressClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Enter Address",
                    "Button Click",
                    "Enter address"
                )
                // Pops CHECK_LOCATION and every entry above it, then opens MANUAL_ADDRESS, so
                // going back from the manual address form does not return to the failed location
                // check.
                navigationManager.navigateWithOptions(navOptions {
                    popUpTo(GPARoutes.CHECK_LOCATION.route) {
                        inclusive = true
                    }
                }, GPARoutes.MANUAL_ADDRESS.route)
            }

            GPAErrorNoLocationEvent.OnGPASkippedForFTS -> {
                trackEvent(
                    "Gateway Assistant-Location Can't Found Skip",
                    "Button Click",
                    "Skip and connect"
                )
                // Plain navigation with no pop, so this error screen stays on the back stack
                // beneath the connect route.
                navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
            }

            GPAErrorNoLocationEvent.OnTryAgainClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Can't Found Try Again",
                    "Button Click",
                    "Try again"
                )
                // Hands off to navigateToRoot instead of a named route, so the navigation manager
                // decides where try again lands.
                navigationManager.navigateToRoot()
            }

            GPAErrorNoLocationEvent.OnCancelClicked -> {
                // Pops up to and including "more" and navigates to it, which leaves the whole
                // assistant flow. Unlike the other three branches, it logs no analytics event.
                navigationManager.navigateWithOptions(navOptions {
                    popUpTo("more") {
                        inclusive = true
                    }
                }, "more")
            }
        }
    }
}
