/*
 * Backs the screen shown after a gateway restart fails, letting the user either leave the flow or
 * retry it. Its state holds a loading flag and a router thumbnail, chosen from the stored router
 * type through the illustrations utility. Cancel records a click and pops the back stack to the
 * "restartGateway" entry. Try Again calls the router communication manager and, based on the
 * returned Resource, navigates to the in-progress screen (with or without a transaction id) or
 * only records an error event.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("all")
@HiltViewModel
class HSIRestartGatewayErrorViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<HSIRestartGatewayErrorEvents, HSIRestartGatewayErrorState>(
    hsiAnalyticsHelper,
    "Restart Gateway",
    "Network Management"
) {

    /**
     * Sets the thumbnail again through updateState once construction runs, using the same router
     * type lookup as the initial state.
     */
    init {
        updateState {
            copy(errorRouterIllustration = routerIllustrationsUtility.getRouterThumbnail(userRouterDataHolder.getRouterType()))

        }
    }

    /**
     * Starts with loading off so no spinner shows before the user retries.
     */
    override fun createInitialState(): HSIRestartGatewayErrorState {
        return HSIRestartGatewayErrorState(
            isLoading = false,
            errorRouterIllustration = routerIllustrationsUtility.getRouterThumbnail(userRouterDataHolder.getRouterType())
        )
    }

    override fun onEvent(event: HSIRestartGatewayErrorEvents) {
        when (event) {

            HSIRestartGatewayErrorEvents.OnClickCancel -> {
                trackEvent(
                    "Restart Your Gateway-Cancel",
                    "Button Click",
                    "Cancel"
                )
                // Builds a pop-back-stack command aimed at the "restartGateway" route; the
                // navigation manager carries it out when dispatched.
                val cancelNavigation =
                    NavigationBase.popBackstackWithNav(
                        "restartGateway",
                        true,
                        false
                    )
                navigationManager.dispatchCommand(cancelNavigation)
            }

            HSIRestartGatewayErrorEvents.OnClickTryAgain -> {
                // The router call suspends, so it runs in viewModelScope and is cancelled if the
                // view model is cleared.
                viewModelScope.launch {
                    Timber.tag("Reboot Api").d(" HSIRestartGatewayErrorViewModel - hitRebootRouterApi -  entry")
                    updateState {
                        copy(isLoading = true)
                    }
                    // Passes the router unique id held by the data holder; the result decides the
                    // branch below.
                    val result = routerCommunicationManager.verifyPassword(userRouterDataHolder.getRouterUniqueId(),"")
                    // Loading is cleared before the when, so every outcome, including errors,
                    // hides the spinner.
                    updateState {
                        copy(isLoading = false)
                    }
                    when (result) {
                        is Resource.Success -> {
                            Timber.tag("Reboot Api").d(" HSIRestartGatewayErrorViewModel - hitRebootRouterApi -  success")
                            trackEvent(
                                "Restart Your Gateway-In Progress",
                                "Screen",
                                "Restarting Your Gateway",
                                eventCategory = "Restarting Your Gateway"
                            )
                            navigationManager.navigateToRoute("restart_gateway_in_progress")
                        }

                        is Resource.Error -> {
                            // A 202 error carrying a non-empty String payload is handled as an
                            // accepted request: with data "abc" the route becomes
                            // "restart_gateway_in_progress?transactionId=abc". A non-String or
                            // empty payload falls to the else branch.
                            if (result.statusCode == 202 && (result.data as? String).isNullOrEmpty().not()) {
                                Timber.tag("Reboot Api").d(" HSIRestartGatewayErrorViewModel - hitRebootRouterApi -  error with 202")
                                trackEvent(
                                    "Restart Your Gateway-In Progress",
                                    "Screen",
                                    "Restarting Your Gateway",
                                    eventCategory = "Restarting Your Gateway"
                                )
                                navigationManager.navigateToRoute(
                                    "restart_gateway_in_progress?transactionId" +
                                            "=${result.data}"
                                )
                            } else {
                                // This path does not navigate, so the user stays on this screen
                                // and can tap Try Again again.
                                Timber.tag("Reboot Api").d(" HSIRestartGatewayErrorViewModel - hitRebootRouterApi -  error with out 202")
                                trackEvent(
                                    "Restart Your Gateway-Error",
                                    "Error",
                                    "Something Went Wrong"
                                )
                            }
                        }

                        else -> {
                            // Covers any Resource that is neither Success nor Error; like the
                            // non-202 error it only records analytics.
                            Timber.tag("Reboot Api").d(" HSIRestartGatewayErrorViewModel - hitRebootRouterApi -  error with else")
                            trackEvent(
                                "Restart Your Gateway-Error",
                                "Error",
                                "Something Went Wrong"
                            )
                        }
                    }

                }
                // Runs right after launch returns, so this click event is usually recorded before
                // the router call finishes.
                trackEvent(
                    "Restart Your Gateway Try Again",
                    "Button Click",
                    "Try Again"
                )
            }


        }
    }
}
