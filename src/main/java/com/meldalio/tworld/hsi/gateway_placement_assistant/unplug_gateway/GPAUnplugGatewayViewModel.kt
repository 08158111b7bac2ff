/*
 * Drives the unplug-gateway step of the assistant. It logs a screen event once on creation, then
 * turns each button event into an analytics call followed by a navigation request. Next moves
 * forward to the connect step and Back returns to the root. Cancel leaves the assistant for a
 * destination chosen from the shared delegate's selection flag.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
internal class GPAUnplugGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<GPAUnplugGatewayEvent, HSIBaseScreenState>(
    hsiAnalyticsHelper,
    "Unplug Your Gateway",
    "Network Management",
    true,
) {
    init {
        trackEvent(
            "Gateway Assistant-Gateway Setup In Process",
            "Screen",
            "Guide to Setup Gateway"
        )
    }

    /**
     * Each event is a singleton object, so equality picks exactly one branch, and tracking always
     * runs before navigation.
     */
    override fun onEvent(event: GPAUnplugGatewayEvent) {
        if (event == GPAUnplugGatewayEvent.OnNextClicked) {
            trackEvent(
                "Gateway Assistant-Gateway Setup Next",
                "Button Click",
                "Next"
            )
            navigationManager.navigateToRoute(GPARoutes.CONNECT_GATEWAY.route)
        } else if (event == GPAUnplugGatewayEvent.OnBackClicked) {
            trackEvent(
                "Gateway Assistant-Gateway Setup Back",
                "Button Click",
                "Back"
            )
            navigationManager.navigateToRoot()
        } else if (event == GPAUnplugGatewayEvent.OnCancelClicked) {
            trackEvent(
                "Gateway Assistant-Gateway Setup Cancel",
                "Button Click",
                "Cancel"
            )
            // For example, with isSelected true the target is gatewayDetails; otherwise it is
            // more.
            val nodeId = if(gpaDelegate.isSelected) "gatewayDetails" else "more"
            // popUpTo with inclusive removes the target and every entry above it from the back
            // stack, so arriving there leaves a single copy of it instead of piling it on top of
            // the assistant screens.
            navigationManager.navigateWithOptions(navOptions {
                popUpTo(nodeId) { inclusive = true }
            }, nodeId)
        }
    }

    override fun createInitialState(): HSIBaseScreenState {
        return HSIBaseScreenState()
    }
}
