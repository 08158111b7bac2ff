/*
 * Drives the placement intro screen of the gateway assistant in one of two modes, chosen by the
 * isFromFTSFlow navigation argument: first-time setup (FTS) or the regular assistant. init copies
 * the flag into the shared GPADelegate and the screen state, then logs a screen view. onEvent maps
 * each GPAPlacementEvent to an analytics call, whose name and category depend on the mode,
 * followed by a navigation. Cancel picks its destination from gpaDelegate.isSelected.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAPlacementViewModel @Inject constructor(
    private val gpaDelegate: GPADelegate,
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<GPAPlacementEvent, GPAPlacementScreenState>(
    hsiAnalyticsHelper,
    "Find Location For Gateway",
    "Network Management",
    true
) {

    /**
     * Read once from the navigation arguments and cached; a missing key or a null value gives
     * false, which means regular assistant mode.
     */
    val isFromFTSFlow by lazy { savedStateHandle.get<Boolean>("isFromFTSFlow") ?: false }

    init {
        // Copied onto the shared delegate so that code reading gpaDelegate.isActive sees the
        // flow this screen was opened with.
        gpaDelegate.isActive = isFromFTSFlow
        // Overwrites the false from createInitialState so the skip button flag follows the mode;
        // for example, opening with isFromFTSFlow=true gives shouldShowFTSSkipButton=true.
        updateState { GPAPlacementScreenState(isFromFTSFlow) }
        // Both branches log a screen view; only the FTS branch sets a category and screen name,
        // while the other adds a sub_category attribute instead.
        if (isFromFTSFlow) {
            trackEvent(
                "Setup Device-Find Ideal Location",
                "Screen",
                "Ideal Location For Gateway",
                eventCategory = "First Time Setup Classic",
                attrScreenName = "Lets Find The Ideal Location"
            )
        } else {
            trackEvent(
                "Initial Setup Screen",
                "Screen",
                "Improve Your Internet Quality",
                mapOf("sub_category" to "Gateway Assistant")
            )
        }
    }

    override fun onEvent(event: GPAPlacementEvent) {
        when (event) {
            GPAPlacementEvent.OnPlayVideoButtonClick -> {
                // Both modes use the same event name; the FTS branch adds a category and screen
                // name, and the other differs only in the casing of its label.
                if (isFromFTSFlow) {
                    trackEvent(
                        "Gateway Assistant-Play Video",
                        "Button Click",
                        "Play Video",
                        eventCategory = "First Time Setup Classic",
                        attrScreenName = "Lets Find The Ideal Location"
                    )
                } else {
                    trackEvent(
                        "Gateway Assistant-Play Video",
                        "Button Click",
                        "Play video"
                    )
                }

                navigationManager.navigateToRoute(
                    GPARoutes.VIDEO_GATEWAY.route
                )
            }

            GPAPlacementEvent.OnSkipButtonClick -> {
                // In FTS mode this button is logged as starting the placement assistant, otherwise
                // as skipping setup; either way the next screen is SHARE_LOCATION, reached after
                // logging.
                if (isFromFTSFlow) {
                    trackEvent(
                        "Setup Device-Start Placement Assistant",
                        "Button Click",
                        "Ideal Location For Gateway",
                        eventCategory = "First Time Setup Classic",
                        attrScreenName = "Lets Find The Ideal Location"
                    )
                } else {
                    trackEvent(
                        "Gateway Assistant-Skip Setup",
                        "Button Click",
                        "Skip"
                    )
                }

                navigationManager.navigateToRoute(
                    GPARoutes.SHARE_LOCATION.route
                )
            }

            // Always logged with the FTS category, without checking isFromFTSFlow, and then goes
            // to the FTS gateway connection route.
            GPAPlacementEvent.OnGPASkippedForFTS -> {
                trackEvent(
                    "Setup Device-Skip Placement Assistant",
                    "Button Click",
                    "Skip And Connect",
                    eventCategory = "First Time Setup Classic",
                    attrScreenName = "Lets Find The Ideal Location"
                )

                navigationManager.navigateToRoute(
                    "fts_lets_connect_to_gateway"
                )
            }

            GPAPlacementEvent.OnCancelClicked -> {
                // Returns to gatewayDetails when the delegate reports isSelected, otherwise to
                // more.
                val destination = if (gpaDelegate.isSelected) {
                    "gatewayDetails"
                } else {
                    "more"
                }
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // If the destination is already on the back stack, it and everything above
                        // it are popped first, so a fresh entry replaces it instead of stacking a
                        // duplicate.
                        popUpTo(route = destination) { inclusive = true }
                    },
                    destination = destination
                )
            }

            GPAPlacementEvent.OnBackClicked -> {
                // Only FTS mode logs the back press; both modes then go to the navigation root.
                if (isFromFTSFlow) {
                    trackEvent(
                        "Setup Device-Start Placement Assistant Back",
                        "Button Click",
                        "Back",
                        eventCategory = "First Time Setup Classic",
                        attrScreenName = "Lets Find The Ideal Location"
                    )
                }
                navigationManager.navigateToRoot()
            }
        }
    }

    override fun createInitialState(): GPAPlacementScreenState {
        // Starts with the skip button flag off; init replaces this with the value of
        // isFromFTSFlow.
        return GPAPlacementScreenState(false)
    }

}
