/*
 * Runs the screen where a user types an address during gateway placement: typed text becomes
 * address suggestions, a chosen suggestion is kept in screen state, and confirming it turns it
 * into coordinates handed to the delegate before moving to the confirm-location route. Every
 * screen action comes through onEvent, which logs an analytics event and then updates state
 * through updateState or navigates. Searches run as coroutines in viewModelScope, and only the
 * latest is kept in searchJob, so a new query or a selection cancels any search still running.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPAAddress
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@HiltViewModel
class GPAManualAddressViewModel
@Inject
constructor(
    analytics: HSIAnalyticsHelper,
    private val gpaAddress: GPAAddress,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<GPAManualAddressEvent, GPAManualAddressScreenState>(
    analytics,
    SCREEN_NAME,
    CATEGORY,
    true,
) {
    // The one search that may still write results; it is replaced on every query change and
    // cancelled on selection.
    private var searchJob: Job? = null

    init {
        // Read once at construction, so the skip button reflects the delegate's state when the
        // screen opened, not later changes.
        updateState { copy(shouldShowFTSSkipButton = gpaDelegate.isActive) }
        trackEvent(
            "Gateway Assistant-Location Enter Address",
            "Screen",
            "Enter Address",
        )
    }

    override fun createInitialState(): GPAManualAddressScreenState {
        return GPAManualAddressScreenState()
    }

    override fun onEvent(event: GPAManualAddressEvent) {
        when (event) {
            is GPAManualAddressEvent.SearchQueryChanged -> {
                // Trimming makes "  Main St " and "Main St" send the same query; the older search
                // is cancelled before the new one starts.
                val trimmedQuery = event.query.trim()
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    val results =
                        gpaAddress.addressPredications(trimmedQuery).map {
                            GPAManualAddress(
                                placeId = it.placeId,
                                fullAddress = it.getFullText(StyleSpan(Typeface.BOLD)).toString(),
                                shortAddress = it.getSecondaryText(StyleSpan(Typeface.NORMAL)).toString(),
                            )
                        }
                    // If a newer query or a selection cancelled this job while predictions were
                    // loading, this throws and stops here, so older results never overwrite newer
                    // ones or refill suggestions cleared by ResultSelected.
                    ensureActive()
                    // The flag set here also decides which analytics event OnCancelClicked logs.
                    if (results.isEmpty()) {
                        trackEvent(
                            "Gateway Assistant-Address Not Found",
                            "Screen",
                            "Enter Address",
                        )
                        updateState { copy(noAddressFound = true) }
                    } else {
                        updateState { copy(noAddressFound = false) }
                    }
                    // Written in both branches, so an empty result also clears earlier
                    // suggestions.
                    updateState { copy(suggestions = results) }
                }
            }

            GPAManualAddressEvent.OnNextClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Address Confirmed",
                    "Button Click",
                    "Confirm Location",
                )
                viewModelScope.launch {
                    // The selection is read when the coroutine runs, not when the click was
                    // handled.
                    val placeId = state.value.selectedResult?.placeId.toString()
                    val coordinates = gpaAddress.fetchCoordinatesByPlaceId(placeId)
                    // A null coordinate result is stored as latitude 0.0, longitude 0.0, and the
                    // direction is always "N".
                    gpaDelegate.setPosition(
                        direction = "N",
                        latitude = coordinates?.latitude ?: 0.0,
                        longitude = coordinates?.longitude ?: 0.0,
                    )
                    // Navigation waits until the position has been set, so the next screen sees
                    // it.
                    navigationManager.navigateToRoute(GPARoutes.CONFIRM_LOCATION.route)
                }
            }

            is GPAManualAddressEvent.ResultSelected -> {
                trackEvent(
                    "Gateway Assistant-Location Select Address",
                    "Button Click",
                    "Enter Address",
                )
                // Without this, a pending search could finish after the pick and fill the
                // just-emptied suggestion list again.
                searchJob?.cancel()
                updateState {
                    copy(
                        suggestions = emptyList(),
                        selectedResult = event.result,
                    )
                }
            }

            GPAManualAddressEvent.OnAutoLocationClicked -> {
                trackEvent(
                    "Gateway Assistant-Use Location Service",
                    "Button Click",
                    "Enter Address",
                )
                val route = GPARoutes.SHARE_LOCATION.route
                // Popping up to the target route inclusively removes any earlier copy of it from
                // the back stack, so only one copy remains after navigating.
                navigationManager.navigateWithOptions(
                    navOptions = navOptions { popUpTo(route) { inclusive = true } },
                    destination = route,
                )
            }

            GPAManualAddressEvent.OnGPASkippedForFTS -> {
                trackEvent(
                    "Gateway Assistant-Location Address Skip",
                    "Button Click",
                    "Skip and connect",
                )
                navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
            }

            GPAManualAddressEvent.OnBackClicked -> {
                trackEvent(
                    "Gateway Assistant-Address Not Found Back",
                    "Button Click",
                    "Back",
                )
                navigationManager.navigateToRoot()
            }

            GPAManualAddressEvent.OnCancelClicked -> {
                // The noAddressFound flag comes from the last search that finished, so cancelling
                // after an empty search logs the not-found variant.
                if (state.value.noAddressFound) {
                    trackEvent(
                        "Gateway Assistant-Address Not Found Cancel",
                        "Button Click",
                        "Cancel",
                    )
                } else {
                    trackEvent(
                        "Gateway Assistant-Location Cancel",
                        "Button Click",
                        "Cancel",
                    )
                }
                // For example, when isSelected is true the back stack is popped to
                // "gatewayDetails", otherwise to "more".
                val route =
                    if (gpaDelegate.isSelected) {
                        "gatewayDetails"
                    } else {
                        "more"
                    }
                navigationManager.navigateWithOptions(
                    navOptions = navOptions { popUpTo(route) { inclusive = true } },
                    destination = route,
                )
            }
        }
    }

    // Both constants are passed to the base class constructor as the screen name and category.
    companion object {
        const val SCREEN_NAME = "Enter Your Address"

        const val CATEGORY = "Network Management"
    }
}
