/*
 * Runs the location check of the gateway placement flow. At creation it starts two coroutines that
 * run side by side. The lookup job waits 3 s, gets the device coordinates through a callback, asks
 * the repository for the tower location and navigates to a screen chosen by the response. The
 * watchdog job changes the screen text and offers manual address entry, then gives up and
 * navigates to the no-location error. Each job cancels the other before it navigates, and every
 * navigation goes through navigateFurther.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIRepository
import com.meldalio.tworld.hsi.data.remote.TowerResponse
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.location.LocationHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@HiltViewModel
class GPALocationCheckViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val hsiRepository: HSIRepository,
    private val locationHelper: LocationHelper,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<GPALocationCheckEvent, GPALocationCheckState>(
    hsiAnalyticsHelper,
    "Checking Your Location",
    "Network Management",
    true
) {

    /**
     * Both jobs are kept in fields so that whichever path reaches an outcome first can cancel the
     * other.
     */
    private var locationCheckJob: Job? = null
    private var watchJob: Job? = null
    override fun createInitialState() = GPALocationCheckState()
    init {
        updateState {
            it.copy(
                contentPair = languageService.getFormattedString(R.string.gpa_checking_location_title) to languageService.getFormattedString(R.string.gpa_checking_location_desc),
            )
        }

        locationCheckJob?.cancel()
        locationCheckJob = viewModelScope.launch {
            // The initial checking-location text stays on screen for at least 3 s before the
            // location request is made.
            delay(3000)
            // Wait for the location callback to deliver latitude and longitude
            with(suspendCoroutine<Pair<Double, Double>> { continuation ->
                locationHelper.getCurrentLocation { latitude, longitude ->
                    continuation.resume(latitude to longitude)
                }
            }) {
                // Once coordinates arrive, the manual address button is hidden again, even if the
                // watchdog has already shown it.
                updateState {
                    it.copy(contentPair = languageService.getFormattedString(R.string.gpa_getting_signal_title) to languageService.getFormattedString(R.string.gpa_getting_signal_description), shouldShowManualAddressButton = false)
                }
                trackEvent(
                    "Gateway Assistant-Getting Signal In Progress",
                    "Screen",
                    "Gateway Assistant-Getting Signal In Progress",
                )
                // Coordinates are sent as one comma-separated query built from the Double string
                // forms, so latitude 40.5 and longitude -74.25 become "40.5,-74.25".
                when (val response =
                    hsiRepository.getTowerLocation(query = "$first,$second")) {
                    is TowerResponse.Success -> {
                        // The tower direction and the device coordinates are stored in the
                        // delegate, and it is marked visible before moving to the signal
                        // directions screen.
                        gpaDelegate.setPosition(
                            direction = response.direction,
                            latitude = first,
                            longitude = second
                        )
                        gpaDelegate.isVisible = true
                        // Cancelling the watchdog stops its pending timeout from navigating to the
                        // no-location error after this screen has already moved on.
                        watchJob?.cancel()
                        navigateFurther(
                            GPARoutes.SIGNAL_DIRECTIONS.route
                        )
                    }

                    // An Exception response sends the user to the unsupported-location error,
                    // while an HTTPException response leads to the no-signal error.
                    TowerResponse.Exception -> {
                        watchJob?.cancel()
                        navigateFurther(
                            GPARoutes.GPAErrorRoutes.UNSUPPORTED_LOCATION.route
                        )
                    }

                    TowerResponse.HTTPException -> {
                        watchJob?.cancel()
                        navigateFurther(
                            GPARoutes.GPAErrorRoutes.NO_SIGNAL.route
                        )
                    }
                }

            }
        }
        watchJob?.cancel()
        // After 15 s offer manual address entry, after another 15 s give up on the location
        watchJob = viewModelScope.launch {
            // The timers count from creation, not from the end of the 3 s delay, so the
            // manual-address prompt appears 15 s after the screen opens.
            delay(15000)
            updateState {
                it.copy(
                    contentPair = languageService.getFormattedString(R.string.gpa_location_finder_title)
                            to languageService.getFormattedString(
                        R.string.gpa_location_finder_desc
                    ),
                    shouldShowManualAddressButton = true
                )
            }
            trackEvent(
                "Gateway Assistant-Location Finder In Progress",
                "Screen",
                "Enter address",
                eventCategory = "Still Working on it"
            )
            delay(15000)
            // The lookup job is cancelled before leaving, so a late location callback or tower
            // response cannot trigger a second navigation.
            locationCheckJob?.cancel()
            navigateFurther(GPARoutes.GPAErrorRoutes.NO_LOCATION.route)
        }
        trackEvent(
            "Gateway Assistant-Checking Your Location",
            "Screen",
            "Gateway Assistant-Checking Your Location"
        )
    }

    private fun navigateFurther(route: String) {
        // Popping up to the check-location route with inclusive set removes this screen from the
        // back stack, so pressing back on the destination does not return here.
        val navOptions = navOptions {
            popUpTo(
                route = GPARoutes.CHECK_LOCATION.route,
            ) {
                inclusive = true
            }
        }
        navigationManager.navigateWithOptions(
            navOptions = navOptions,
            destination = route
        )
    }

    override fun onEvent(event: GPALocationCheckEvent) {
        when (event) {
            // The click is tracked under the same category as the watchdog prompt, and the user is
            // then sent to manual address entry.
            GPALocationCheckEvent.OnEnterAddressManuallyClicked -> {
                trackEvent(
                    "Gateway Assistant-Location Enter Address Manually",
                    "Button Click",
                    "Enter address",
                    eventCategory = "Still Working on it"
                )
                navigateFurther(GPARoutes.MANUAL_ADDRESS.route)
            }

        }
    }

}
