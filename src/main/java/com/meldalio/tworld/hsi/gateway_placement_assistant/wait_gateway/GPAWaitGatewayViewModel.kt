/*
 * Polls the router every five seconds once the wait screen's view model is created, and navigates
 * to the exit screen on the first successful reply or to the trouble screen after 24 failed
 * attempts. The polling coroutine runs in viewModelScope, so it stops if the view model is
 * cleared. The counter is the only state shared across attempts.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseEvent
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class GPAWaitGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val routerCommunicationManager: IRouterCommunicationManager,
) : HSIBaseViewModel<HSIBaseEvent, HSIBaseScreenState>(
    hsiAnalyticsHelper, "Wait For To Start",
    "Network Management", true
) {
    /**
     * Attempts still allowed before giving up; at 24, the loop makes 24 calls, about two minutes
     * of delays, before the failure route.
     */
    private val retriesLeft = mutableIntStateOf(24)

    override fun createInitialState(): HSIBaseScreenState = HSIBaseScreenState()

    init {
        viewModelScope.launch {
            if (retriesLeft.intValue < 0) return@launch
            delay(5000)
            while (true) {
                // When the RGM flag is disabled, a plain device fetch is used as the liveness
                // check; otherwise enabling mesh doubles as the probe, so each retry re-sends that
                // request.
                val router = if (userRouterDataHolder.isRgmDisabled()) {
                    routerCommunicationManager.fetchDevice(userRouterDataHolder.getRouterUniqueId())
                } else {
                    routerCommunicationManager.setMeshEnabled(
                        userRouterDataHolder.getRouterUniqueId(),
                        true
                    )
                }
                if (router is Resource.Success) {
                    break
                }
                // The counter falls 24, 23 … 1 over failures, so the 24th failed call lands here;
                // it is reset so a fresh attempt count applies if this view model is reused.
                if (retriesLeft.intValue == 1) {
                    retriesLeft.intValue = 24
                    navigationManager.navigateWithOptions(
                        navOptions = navOptions {
                            // Removing the wait screen from the back stack keeps back navigation
                            // from returning to a finished poll.
                            popUpTo(GPARoutes.WAIT_GATEWAY.route) {
                                inclusive = true
                            }
                        },
                        destination = GPARoutes.TROUBLE_GATEWAY.route
                    )
                    return@launch
                } else {
                    retriesLeft.intValue--
                }

                if (retriesLeft.intValue < 0) return@launch
                delay(5000)
            }
            // The router answered successfully
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    popUpTo(GPARoutes.WAIT_GATEWAY.route) {
                        inclusive = true
                    }
                },
                destination = GPARoutes.EXIT_GATEWAY.route
            )
        }
        // launch does not suspend init, so this screen event is recorded immediately, before any
        // router call completes.
        trackEvent(
            "Gateway Assistant-Wait For Gateway To Start",
            "Screen",
            "Guide to Setup Gateway",
        )
    }
}
