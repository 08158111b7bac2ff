/*
 * Drives the error screen shown after a failed network change. On creation it reads an optional
 * page identifier from the saved navigation arguments and stores it in state together with the
 * router's thumbnail. The two button events then either return to the navigation root or pop back
 * to the network details destination. Analytics events are sent only when the identifier is 1.
 */
package com.meldalio.tworld.hsi.network.error

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorScreenViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    holder: HSIUserRouterDataHolder,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    val navigationManager: NavigationManager,
) : HSIBaseViewModel<ErrorScreenEvent, ErrorScreenState>(
    hsiAnalyticsHelper,
    "Error Saving Changes",
    "Network Management",
) {

    init {
        // The key may be absent, which gives null. Null, 0 and any value without a branch all skip
        // tracking, since this when is a statement and needs no else.
        val pageIdentifier: Int? = savedStateHandle.get<Int>("page_identifier")
        // The thumbnail is chosen from the router type held in the shared data holder.
        updateState { ErrorScreenState(image = routerIllustrationsUtility.getRouterThumbnail(holder.routerType), pageIdentifier = pageIdentifier) }
        when (state.value.pageIdentifier) {
            0 -> {}
            1 -> {
                //need to track
                trackEvent(
                    "Update Network-Error in Saving Changes",
                    "Error",
                    "Something went wrong",
                )
            }
            null -> {}
        }
    }

    override fun onEvent(event: ErrorScreenEvent) {
        when (event) {
            is ErrorScreenEvent.OnTryAgainClicked -> {
                when (state.value.pageIdentifier) {
                    0 -> {}
                    1 -> {
                        //need to track
                        trackEvent(
                            "Update Network-Please Try Again",
                            "Button Click",
                            "Something went wrong"
                        )
                    }
                    null -> {}
                }
                // Navigation runs after tracking whatever the identifier is, so every Try Again
                // click leaves this screen for the root.
                navigationManager.navigateToRoot()
            }

            is ErrorScreenEvent.OnCancelClicked -> {
                when (state.value.pageIdentifier) {
                    0 -> {}
                    1 -> {
                        trackEvent(
                            "Update Network-Error Saving Changes",
                            "Button Click",
                            "Something went wrong"
                        )
                    }
                    null -> {}
                }
                // Cancel returns to the network details destination rather than the root. The two
                // flags are passed to popBackstackWithNav as given.
                navigationManager.dispatchCommand(
                    NavigationBase.popBackstackWithNav(
                        NavigationBase.hsiNetworkDetails.destination,
                        true,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Placeholder values until init replaces the state. An identifier of -1 matches no tracking
     * branch.
     */
    override fun createInitialState(): ErrorScreenState =
        ErrorScreenState(image = -1, pageIdentifier = -1)
}
