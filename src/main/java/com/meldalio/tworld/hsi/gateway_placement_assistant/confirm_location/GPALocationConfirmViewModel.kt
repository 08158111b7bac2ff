/*
 * Lets the user confirm or adjust a map position taken from the shared GPADelegate. It then asks
 * HSIRepository for tower data at that point and routes on the outcome. The working latitude and
 * longitude start from the delegate and are overwritten by map drags. The confirm handler reads
 * them and sets isLoading around the repository call. On success it writes the direction and
 * coordinates back to the delegate before opening signal directions, while failures replace the
 * confirm screen with an error route.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIRepository
import com.meldalio.tworld.hsi.data.remote.TowerResponse
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class GPALocationConfirmViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val hsiRepository: HSIRepository,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<GPALocationConfirmEvent, GPALocationConfirmState>(
    hsiAnalyticsHelper,
    "Confirm Your Location",
    "Network Management",
    true
) {
    /**
     * Working coordinates are seeded once from the delegate; drags replace them and confirm sends
     * them, so the repository sees the latest dragged point rather than the delegate's original
     * one.
     */
    private var latitude = gpaDelegate.getPosition().first
    private var longitude = gpaDelegate.getPosition().second

    init {
        trackEvent(
            "Gateway Assistant-Confirm Location",
            "Screen",
            "Confirm Your Location"
        )
        // The skip button is shown only when the delegate reports isActive, and the map marker
        // starts at the delegate's stored position.
        updateState {
            copy(
                shouldShowFTSSkipButton = gpaDelegate.isActive,
                receivedLocation = LatLng(
                    gpaDelegate.getPosition().first,
                    gpaDelegate.getPosition().second
                )
            )
        }
    }

    override fun onEvent(event: GPALocationConfirmEvent) {
        when (event) {
            GPALocationConfirmEvent.OnConfirmLocationClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Address Confirmed",
                    "Button Click",
                    "Confirm location"
                )
                viewModelScope.launch {
                    updateState {
                        copy(isLoading = true)
                    }
                    // Coordinates are joined as "lat,lng" with no space, so 40.1 and -75.2 give
                    // "40.1,-75.2".
                    val locationArray = "$latitude,$longitude"
                    val result = hsiRepository.getTowerLocation(locationArray)
                    // isLoading is cleared before branching, so the spinner is reset on each of
                    // the three response outcomes.
                    updateState {
                        copy(isLoading = false)
                    }
                    when (result) {
                        is TowerResponse.Success -> {
                            // Stores the returned direction with the coordinates actually sent, so
                            // the signal directions screen can read them from the shared delegate.
                            gpaDelegate.setPosition(
                                result.direction,
                                latitude,
                                longitude
                            )
                            gpaDelegate.isVisible = false
                            navigationManager.navigateToRoute(GPARoutes.SIGNAL_DIRECTIONS.route)
                        }

                        TowerResponse.Exception -> {
                            navigationManager.navigateWithOptions(
                                navOptions = navOptions {
                                    // Inclusive popUpTo removes this confirm screen from the back
                                    // stack, so Back from the error screen does not land here
                                    // again.
                                    popUpTo(GPARoutes.CONFIRM_LOCATION.route) {
                                        inclusive = true
                                    }
                                },
                                destination = GPARoutes.GPAErrorRoutes.UNSUPPORTED_LOCATION.route
                            )
                        }

                        // HTTP failures lead to the no-signal error, while the general exception
                        // case leads to the unsupported-location error.
                        TowerResponse.HTTPException -> {
                            navigationManager.navigateWithOptions(
                                navOptions = navOptions {
                                    popUpTo(GPARoutes.CONFIRM_LOCATION.route) {
                                        inclusive = true
                                    }
                                },
                                destination = GPARoutes.GPAErrorRoutes.NO_SIGNAL.route
                            )
                        }
                    }

                }
            }

            is GPALocationConfirmEvent.OnLocationChangedByDragging -> {
                // Only the working coordinates and the marker change here; the delegate keeps its
                // old position until a successful confirm.
                latitude = event.location.latitude
                longitude = event.location.longitude
                updateState {
                    copy(
                        receivedLocation = event.location
                    )
                }
            }

            GPALocationConfirmEvent.OnTryAgainClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Address Try Again",
                    "Button Click",
                    "Try again"
                )
                navigationManager.navigateToRoot()
            }

            GPALocationConfirmEvent.OnGPASkippedForFTS -> {
                navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
            }

            GPALocationConfirmEvent.OnCancelClicked -> {
                // Cancel returns to gatewayDetails when the delegate's isSelected is set,
                // otherwise to more.
                val route = if (gpaDelegate.isSelected)
                    "gatewayDetails"
                else "more"
                // The target route is popped inclusively and then navigated to, so a fresh copy
                // replaces the old entry instead of stacking on top of it.
                navigationManager.navigateWithOptions(
                    navOptions {
                        popUpTo(route) {
                            inclusive = true
                        }
                    },
                    route
                )
            }
        }
    }

    /**
     * State starts from defaults; the init block then fills in the skip flag and the starting
     * location.
     */
    override fun createInitialState(): GPALocationConfirmState {
        return GPALocationConfirmState()
    }

}
