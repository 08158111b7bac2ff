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
    hsiAnalyticsHelper = hsiAnalyticsHelper,
    screenName = "Find Location For Gateway",
    subCategory = "Network Management",
    shouldTrackScreen = true
) {

    /**
     * A missing nav argument means the standalone assistant, not first time setup. It is lazy, but
     * init reads it at once.
     */
    val isFromFTSFlow by lazy { savedStateHandle.get<Boolean>("isFromFTSFlow") ?: false }

    init {
        // Copied onto the shared delegate so that code reading gpaDelegate.isFromFTSFlow sees the
        // flow this screen was opened with.
        gpaDelegate.isFromFTSFlow = isFromFTSFlow
        // Replaces the false value from createInitialState, which holds only until this line runs.
        updateState { GPAPlacementScreenState(isFromFTSFlow) }
        if (isFromFTSFlow) {
            trackEvent(
                eventName = "Setup Device-Find Ideal Location",
                eventCategory = "Screen",
                eventAction = "Ideal Location For Gateway",
                eventSource = "First Time Setup Classic",
                eventLabel = "Lets Find The Ideal Location"
            )
        } else {
            trackEvent(
                eventName = "Initial Setup Screen",
                eventCategory = "Screen",
                eventAction = "Improve Your Internet Quality",
                eventData = mapOf("sub_category" to "Gateway Assistant")
            )
        }
    }

    fun onEvent(event: GPAPlacementEvent) {
        when (event) {
            GPAPlacementEvent.OnPlayVideoButtonClick -> {
                if (isFromFTSFlow) {
                    trackEvent(
                        eventName = "Gateway Assistant-Play Video",
                        eventCategory = "Button Click",
                        eventAction = "Play Video",
                        eventSource = "First Time Setup Classic",
                        eventLabel = "Lets Find The Ideal Location"
                    )
                } else {
                    trackEvent(
                        eventName = "Gateway Assistant-Play Video",
                        eventCategory = "Button Click",
                        eventAction = "Play video"
                    )
                }

                navigationManager.navigateToRoute(
                    GPARoutes.VIDEO_GATEWAY.getRoute()
                )
            }

            // Both flows go to SHARE_LOCATION. Only the analytics differ: in FTS this counts as
            // starting the assistant, not as a skip.
            GPAPlacementEvent.OnSkipButtonClick -> {
                if (isFromFTSFlow) {
                    trackEvent(
                        eventName = "Setup Device-Start Placement Assistant",
                        eventCategory = "Button Click",
                        eventAction = "Ideal Location For Gateway",
                        eventSource = "First Time Setup Classic",
                        eventLabel = "Lets Find The Ideal Location"
                    )
                } else {
                    trackEvent(
                        eventName = "Gateway Assistant-Skip Setup",
                        eventCategory = "Button Click",
                        eventAction = "Skip"
                    )
                }

                navigationManager.navigateToRoute(
                    GPARoutes.SHARE_LOCATION.getRoute()
                )
            }

            // Sent only when the FTS skip button is shown. It leaves for the FTS connect step by
            // its raw route string.
            GPAPlacementEvent.OnGPASkippedForFTS -> {
                trackEvent(
                    eventName = "Setup Device-Skip Placement Assistant",
                    eventCategory = "Button Click",
                    eventAction = "Skip And Connect",
                    eventSource = "First Time Setup Classic",
                    eventLabel = "Lets Find The Ideal Location"
                )

                navigationManager.navigateToRoute(
                    "fts_lets_connect_to_gateway"
                )
            }

            GPAPlacementEvent.OnCancelClicked -> {
                // The exit target depends on gpaDelegate.isSelected: gatewayDetails when it is
                // true, otherwise more.
                val destination = if (gpaDelegate.isSelected) {
                    "gatewayDetails"
                } else {
                    "more"
                }
                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // Popping the target route inclusively before navigating to it stops a
                        // second copy from stacking on the back stack.
                        popUpTo(route = destination) { inclusive = true }
                    },
                    destinationRoute = destination
                )
            }

            GPAPlacementEvent.OnBackClicked -> {
                // Back is tracked only in the FTS flow. Both flows then return to the navigation
                // root.
                if (isFromFTSFlow) {
                    trackEvent(
                        eventName = "Setup Device-Start Placement Assistant Back",
                        eventCategory = "Button Click",
                        eventAction = "Back",
                        eventSource = "First Time Setup Classic",
                        eventLabel = "Lets Find The Ideal Location"
                    )
                }
                navigationManager.navigateToRoot()
            }
        }
    }

    /**
     * This is a placeholder only. Init overwrites it with the real flag right after construction.
     */
    override fun createInitialState(): GPAPlacementScreenState {
        return GPAPlacementScreenState(false)
    }

}
