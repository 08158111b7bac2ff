/*
 * Handles taps on the gateway-offline troubleshooting sheets by turning each
 * ConnectGatewayOfflineEvent into one analytics call. onEvent records tracking only: it changes no
 * screen state and starts no navigation. The state type it exposes is a default
 * HSIOverviewScreenState from createInitialState.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline

import androidx.compose.runtime.mutableIntStateOf
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.overview.HSIOverviewScreenState
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the three dependencies; the analytics helper and two fixed strings go to
 * HSIBaseViewModel, whose trackEvent every branch below relies on.
 */
@HiltViewModel
class ConnectGatewayOfflineViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    navigationManager: NavigationManager,
    routerIllustrationsUtility: RouterIllustrationsUtility
) : HSIBaseViewModel<ConnectGatewayOfflineEvent, HSIOverviewScreenState>(
    hsiAnalyticsHelper,
    "HSI Troubleshooting",
    "Connection Overview"
) {
    /**
     * Re-declared as a public property because a constructor parameter without val is visible only
     * during initialization.
     */
    val routerIllustrationsUtility: RouterIllustrationsUtility = routerIllustrationsUtility
    /**
     * Compose snapshot state starting at 0; composables that read its intValue recompose when it
     * changes.
     */
    val counterState = mutableIntStateOf(0)
    /**
     * Each event is tracked with its own first argument, the fixed category "Button Click", a
     * label and a one-entry map keyed "description". Labels can repeat: both restart events use
     * "Restart Your Gateway", so the first argument is what tells them apart.
     */
    override fun onEvent(event: ConnectGatewayOfflineEvent) {
        // Because ConnectGatewayOfflineEvent is sealed, the compiler requires a branch for every
        // subtype, so a new event fails to build until it is handled here.
        when (event) {
            ConnectGatewayOfflineEvent.OnContactCareClicked -> {
                trackEvent(
                    "Overview Connection-Call CS",
                    "Button Click",
                    "Call Customer Care",
                    mapOf(
                        "description" to "Contact Customer Care"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnMyGatewayIsOnClicked -> {
                trackEvent(
                    "Overview Connection-Gateway Is On",
                    "Button Click",
                    "My gateway is on",
                    mapOf(
                        "description" to "Your Gateway isn't connected to internet"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnStillNotWorkingClicked -> {
                trackEvent(
                    "Overview Connection-Still Not Working",
                    "Button Click",
                    "Still Not Working",
                    mapOf(
                        "description" to "Still Not Working"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnThatDidNotWorkClicked -> {
                trackEvent(
                    "Overview Connection-Restart Not Worked",
                    "Button Click",
                    "Restart Your Gateway",
                    mapOf(
                        "description" to "Restart didn't worked"
                    )
                )
            }

            // Cross-button branches mirror the primary ones with a first argument ending in
            // Cancel; the placement cancel uses "Check GPA" rather than "Still Not Working".
            ConnectGatewayOfflineEvent.OnContactCareCrossButtonClicked -> {
                trackEvent(
                    "Overview Connection-Contact CS Cancel",
                    "Button Click",
                    "Call Customer Care Cancel",
                    mapOf(
                        "description" to "Contact Customer Care"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnMyGatewayCrossButtonClicked -> {
                trackEvent(
                    "Overview Connection-Gateway Is On Cancel",
                    "Button Click",
                    "My gateway is on Cancel",
                    mapOf(
                        "description" to "Your Gateway isn't connected to internet"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnStillNotWorkingCrossButtonClicked -> {
                trackEvent(
                    "Overview Connection-Check GPA Cancel",
                    "Button Click",
                    "Check Your Gateway Placement",
                    mapOf(
                        "description" to "Check Your Gateway Placement"
                    )
                )
            }

            ConnectGatewayOfflineEvent.OnThatDidNotWorkCrossButtonClicked -> {
                trackEvent(
                    "Overview Connection-Restart Gateway Cancel",
                    "Button Click",
                    "Restart Your Gateway",
                    mapOf(
                        "description" to "Restart Your Gateway"
                    )
                )
            }
        }
    }

    /**
     * Returns a default-constructed state; nothing in onEvent replaces it.
     */
    override fun createInitialState(): HSIOverviewScreenState {
        return HSIOverviewScreenState()
    }
}
