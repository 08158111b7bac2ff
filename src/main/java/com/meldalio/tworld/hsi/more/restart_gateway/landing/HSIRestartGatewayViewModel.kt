/*
 * Drives the restart-gateway landing screen. On creation it fills the screen state with an
 * illustration chosen from the user's router type and records a screen view. A restart click
 * launches a coroutine that calls the router communication manager with the router's unique id and
 * sets the loading flag around the call. The result picks the next route, either the in-progress
 * screen or the error screen, and each outcome logs its own analytics event. A back click only
 * records analytics.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.landing

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HSIRestartGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<HSIRestartGatewayEvent, HSIRestartGatewayScreenState>(
    hsiAnalyticsHelper,
    "Restart Gateway",
    "Network Management"
) {
    /**
     * Runs once per instance, so the illustration is resolved from the router type at creation and
     * is not refreshed if the holder's router type changes later.
     */
    init {
        updateState {
            it.copy(
                restartGatewayBulbIllustration = routerIllustrationsUtility.getRouterIllustration(
                    userRouterDataHolder.getRouterType()
                )
            )
        }
        trackEvent(
            "Restart Your Gateway-Screen",
            "Screen",
            "Restart Your Gateway"
        )
    }

    override fun handleEvent(event: HSIRestartGatewayEvent) {
        when (event) {

            is HSIRestartGatewayEvent.OnRestartGatewayClicked -> {
                // The call runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared, and no navigation follows in that case.
                viewModelScope.launch {
                    Timber.tag("Reboot Api").d(" HSIRestartGatewayViewModel - hitRebootRouterApi -  entry")
                    // Every result branch below resets isLoading to false before it navigates, so
                    // each outcome clears the flag.
                    updateState { it.copy(isLoading = true) }

                    // Only the Resource subtype returned by verifyPassword matters here; it
                    // selects the branch and the route.
                    when (val response =
                        routerCommunicationManager.verifyPassword(
                            userRouterDataHolder.getRouterUniqueId(), ""
                        )) {
                        is Resource.Success -> {
                            updateState { it.copy(isLoading = false) }
                            Timber.tag("Reboot Api").d(" HSIRestartGatewayViewModel - hitRebootRouterApi -  success")
                            trackEvent(
                                "Restart Your Gateway-In Progress",
                                "Screen",
                                "Restarting Your Gateway",
                                eventCategory = "Restarting Your Gateway"
                            )
                            // No transactionId is appended here, so the in-progress destination
                            // receives its argument's default value.
                            navigationManager.navigateToRoute(
                                route = "restart_gateway_in_progress",
                            )
                        }

                        is Resource.Error -> {
                            updateState { it.copy(isLoading = false) }
                            // An Error still counts as a started restart when the status is 202
                            // and data is a non-empty String. For example, statusCode 202 with
                            // data "abc" gives the route
                            // restart_gateway_in_progress?transactionId=abc. A 202 with null or
                            // non-String data, or any other status code, goes to the error route.
                            if (response.statusCode == 202 && !(response.data as? String).isNullOrEmpty()) {
                                Timber.tag("Reboot Api")
                                    .d(" HSIRestartGatewayViewModel - hitRebootRouterApi -  error with 202")
                                trackEvent(
                                    "Restart Your Gateway-In Progress",
                                    "Screen",
                                    "Restarting Your Gateway",
                                    eventCategory = "Restarting Your Gateway"
                                )
                                navigationManager.navigateToRoute(
                                    route = "restart_gateway_in_progress?transactionId=${response.data}"
                                )
                            } else {
                                Timber.tag("Reboot Api")
                                    .d(" HSIRestartGatewayViewModel - hitRebootRouterApi -  error with out 202")
                                trackEvent(
                                    "Restart Your Gateway-Error",
                                    "Error",
                                    "Something Went Wrong"
                                )
                                navigationManager.navigateToRoute("restarting_gateway_error")
                            }
                        }

                        else -> {
                            // Any other Resource subtype is handled the same way as a failed
                            // Error, with the same analytics event and error route.
                            updateState { it.copy(isLoading = false) }
                            Timber.tag("Reboot Api")
                                .d(" HSIRestartGatewayViewModel - hitRebootRouterApi -  error with else")
                            trackEvent(
                                "Restart Your Gateway-Error",
                                "Error",
                                "Something Went Wrong"
                            )
                            navigationManager.navigateToRoute("restarting_gateway_error")
                        }
                    }
                }
                // launch returns without waiting for the call, so this click event is recorded
                // regardless of the response and without waiting for it.
                trackEvent(
                    "Restart Your Gateway-Restart Now",
                    "Button Click",
                    "Restart Now"
                )
            }

            // No navigation happens in this handler; it only records the click.
            HSIRestartGatewayEvent.OnBackButtonClicked -> {
                trackEvent(
                    "Restart Your Gateway-Back Clicked",
                    "Button Click",
                    "Back"
                )
            }

            else -> Unit
        }
    }

    /**
     * Until init's updateState runs, every field holds the default defined by
     * HSIRestartGatewayScreenState.
     */
    override fun createInitialState(): HSIRestartGatewayScreenState {
        return HSIRestartGatewayScreenState()
    }
}
