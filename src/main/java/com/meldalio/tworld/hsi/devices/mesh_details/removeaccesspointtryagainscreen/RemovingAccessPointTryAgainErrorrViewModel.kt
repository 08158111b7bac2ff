/*
 * Runs the error screen shown when removing an access point fails. Cancel logs a click and returns
 * to mesh details, popping the old details entry. Try again logs a click and raises the loading
 * flag. It then calls the router manager in a coroutine and, by the result type, opens the removal
 * route, opens the error route, or shows a snackbar and stays.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RemovingAccessPointTryAgainErrorrViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val holder: HSIUserRouterDataHolder,
    private val snackBarDelegate: SnackBarDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<RemovingAccessPointTryAgainErrorEvent, RemovingAccessPointTryAgainErrorState>(
    hsiAnalyticsHelper,
    "Error Removing Access Point",
    "Device Management"
) {

    /**
     * If the argument is absent, toString turns null into the text "null", which then goes into
     * every route and the router call.
     */
    val meshServiceId: String = savedStateHandle.get<String>("mesh_service_id").toString()

    init {
        trackEvent(
            "Error While Removing Access Point Screen",
            "Screen",
            "Error Removing Access Point"
        )
    }

    /**
     * Every branch logs its click first, so analytics records the tap whatever happens next.
     */
    override fun onEvent(event: RemovingAccessPointTryAgainErrorEvent) {
        when (event) {
            RemovingAccessPointTryAgainErrorEvent.OnCancelClicked -> {
                trackEvent(
                    "Error While Removing Access Point Cancel Click",
                    "Button Click",
                    "Cancel"
                )
                // Popping up to meshDetails inclusive removes the existing details entry, so going
                // back lands below it rather than on a second copy.
                navigationManager.navigateWithOptions(
                    navOptions {
                        popUpTo(
                            "meshDetails"
                        ) {
                            inclusive = true
                        }
                    },
                    "meshDetails?mesh_service_id=$meshServiceId"
                )

            }

            RemovingAccessPointTryAgainErrorEvent.OnTryAgainClicked -> {
                trackEvent(
                    "Try Again Removing Access Point Click",
                    "Button Click",
                    "Try Again"
                )
                // Set before the launch so the flag shows at once; only the Success, Error and
                // NoInternetError branches clear it.
                updateState { state ->
                    state.copy(isLoading = true)
                }
                // The call runs in viewModelScope, so it is cancelled if the view model is cleared
                // before the router answers.
                viewModelScope.launch {
                    val result = routerCommunicationManager.setDeviceName(
                        holder.getRouterUniqueId(),
                        meshServiceId
                    )
                    if (result is Resource.Success) {
                        updateState { state ->
                            state.copy(isLoading = false)
                        }
                        // Success pops the whole hsi_module_root_nav_graph, root included, so back
                        // cannot return to this error screen or the steps before it.
                        navigationManager.navigateWithOptions(
                            navOptions {
                                popUpTo(
                                    "hsi_module_root_nav_graph"
                                ) {
                                    inclusive = true
                                }
                            },
                            "removeAccessPoint?mesh_service_id=$meshServiceId"
                        )
                    } else if (result is Resource.Error) {
                        updateState { state ->
                            state.copy(isLoading = false)
                        }
                        // Error pushes the error route without pop options, so this screen stays
                        // on the back stack under it.
                        navigationManager.navigateToRoute(
                            "removeAccessPointError?mesh_service_id=$meshServiceId"
                        )
                    } else if (result is Resource.NoInternetError) {
                        // Losing the connection keeps the user on this screen with the loading
                        // flag cleared, so Try again can be tapped again.
                        updateState { state ->
                            state.copy(isLoading = false)
                        }
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(2132022641),
                            leftIconRes = 2131234264,
                            snackBarType = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * The screen starts idle; only a Try again tap raises the flag.
     */
    override fun createInitialState(): RemovingAccessPointTryAgainErrorState {
        return RemovingAccessPointTryAgainErrorState(isLoading = false)
    }

}
