/*
 * Drives the gateway placement assistant's onboarding screen. On creation it sets two GPADelegate
 * flags, fills the state with four localized slide titles and logs a screen event. onEvent logs an
 * analytics event for each action and then navigates. Confirming goes to the placement route, back
 * goes to root, and cancel returns to a route chosen by the delegate's isSelected flag, which init
 * set from a saved-state argument.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAOnboardingViewModel @Inject constructor(
    private val gpaDelegate: GPADelegate,
    savedStateHandle: SavedStateHandle,
    analyticsHelper: HSIAnalyticsHelper,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<GPAOnboardingEvent, GPAOnboardingState>(
    analyticsHelper,
    "Gateway Placement Assistant",
    "Device Management",
    true
) {
    /**
     * Reads the is_from_gateway_flow navigation argument lazily. A missing key counts as false, so
     * cancelling then leads to the more route.
     */
    private val isFromGatewayScreen by lazy {
        savedStateHandle.get<Boolean>("is_from_gateway_flow") ?: false
    }

    init {
        gpaDelegate.isActive = false
        // isSelected is set here so that OnCancelClicked can later pick its return route from it.
        gpaDelegate.isSelected = isFromGatewayScreen
        updateState {
            GPAOnboardingState(
                listOf(
                    languageService.getFormattedString(R.string.gpa_onboarding_slide_1_title),
                    languageService.getFormattedString(R.string.gpa_onboarding_slide_2_title),
                    languageService.getFormattedString(R.string.gpa_onboarding_slide_3_title),
                    languageService.getFormattedString(R.string.gpa_onboarding_slide_4_title)
                )
            )
        }

        trackEvent(
            "Gateway Assistant-Initial Screen GPA",
            "Screen",
            "Improve Your Internet Quality"
        )
    }

    /**
     * Every branch logs the click before it navigates.
     */
    override fun onEvent(event: GPAOnboardingEvent) = when (event) {
        GPAOnboardingEvent.OnLetsDoItClicked -> {
            trackEvent(
                "Gateway Assistant-Confirm Initiate GPA",
                "Button Click",
                "OK! Let's do this"
            )
            navigationManager.navigateToRoute(GPARoutes.PLACEMENT_GATEWAY.route)
        }

        GPAOnboardingEvent.OnCancelClicked -> {
            trackEvent(
                "Gateway Assistant-Confirm Terminate GPA",
                "Button Click",
                "Cancel"
            )
            // Example: when the screen is opened from the gateway flow, isSelected is true and the
            // route is gatewayDetails; otherwise it is more.
            val route = if (gpaDelegate.isSelected)
                "gatewayDetails"
            else
                "more"

            // With inclusive popUpTo, the target entry and everything above it are removed from
            // the back stack before navigating to that route again. This avoids stacking a
            // duplicate of it.
            navigationManager.navigateWithOptions(navOptions = navOptions {
                popUpTo(
                    route = route
                ) {
                    inclusive = true
                }
            }, destination = route)
        }

        GPAOnboardingEvent.OnBackAction -> {
            trackEvent(
                "Gateway Assistant-Confirm Initiate GPA Back",
                "Button Click",
                "Back"
            )
            navigationManager.navigateToRoot()
        }
    }

    /**
     * Starts with an empty list until init supplies the four titles.
     */
    override fun createInitialState(): GPAOnboardingState {
        return GPAOnboardingState(emptyList())
    }
}
