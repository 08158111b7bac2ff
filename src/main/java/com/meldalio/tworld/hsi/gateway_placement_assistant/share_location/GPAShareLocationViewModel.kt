package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

import android.content.Context
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.twcore.location.LocationHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class GPAShareLocationViewModel @Inject constructor(
	hsiAnalyticsHelper: HSIAnalyticsHelper,
	private val gpaDelegate: GPADelegate,
	private val locationHelper: LocationHelper,
	private val navigationManager: NavigationManager

) : HSIBaseViewModel<GPAShareLocationEvent, GPAShareLocationScreenState>(
	hsiAnalyticsHelper,
	"Let's Check Signal Direction",
	"Network Management",
	true
) {

	init {
		// This replaces the false from createInitialState. isActive is read only here, so later
		// changes to it are not reflected.
		updateState { GPAShareLocationScreenState(isFromFTSFlow = gpaDelegate.isActive) }
		trackEvent(
			event = "Gateway Assistant-Check Signal Screen",
			category = "Screen",
			action = "Gateway Assistant-Check Signal Screen"
		)
	}

	/**
	 * Asks the user to turn on location services.
	 *
	 * @param requestResult Callback handed on to the location helper.
	 */
	fun requestLocationServices(requestResult: (context: Context) -> Unit) {
		// Turning services on sets isEnabled before opening CHECK_LOCATION. Leaving them off opens
		// MANUAL_ADDRESS without touching isEnabled.
		locationHelper.askUserLocationServices(
			onUserSysSettingsTurnedOn = {
				gpaDelegate.isEnabled = true
				navigationManager.navigateToRoute(GPARoutes.CHECK_LOCATION.route)
			},
			onUserSysSettingsTurnedOff = {
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			},
			requestResult
		)
	}

	fun navigateToRoute(route: String) {
		// Any existing entry for route and everything above it is popped first, so the destination
		// is not stacked twice.
		val navOptions = navOptions {
			popUpTo(route = route) {
				inclusive = true
			}
		}
		navigationManager.navigateWithOptions(navOptions, route)
	}

	/**
	 * Placeholder only; init immediately replaces it.
	 */
	override fun createInitialState(): GPAShareLocationScreenState {
		return GPAShareLocationScreenState(isFromFTSFlow = false)
	}

	fun onEvent(event: GPAShareLocationEvent) {
		when (event) {
			GPAShareLocationEvent.OnShareLocationClicked -> {
				// Sets the flag but does not navigate. The permission and location-service events
				// pick the next route.
				gpaDelegate.isEnabled = true
				trackEvent(
					event = "Gateway Assistant-Check Signal Share Location",
					category = "Button Click",
					action = "Share location"
				)
			}

			GPAShareLocationEvent.OnEnterAddressClicked -> {
				// Cleared before navigating, so the manual-address path runs with isEnabled false.
				gpaDelegate.isEnabled = false
				trackEvent(
					event = "Gateway Assistant-Check Signal Enter Address",
					category = "Button Click",
					action = "Enter address"
				)
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}

			GPAShareLocationEvent.OnGPASkippedForFTS -> {
				trackEvent(
					event = "Setup Device-Skip Placement Assistant",
					category = "Button Click",
					action = "Skip And Connect"
				)
				// This route is a plain string, not a GPARoutes entry.
				navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
			}

			// Only tracked; this branch does not navigate.
			GPAShareLocationEvent.OnBackClicked -> {
				trackEvent(
					event = "Gateway Assistant-Check Signal Back",
					category = "Button Click",
					action = "Back"
				)
			}

			GPAShareLocationEvent.OnCancelClicked -> {
				trackEvent(
					event = "Gateway Assistant-Check Signal Cancel",
					category = "Button Click",
					action = "Cancel"
				)

				// isSelected picks gatewayDetails, otherwise more. Popping it inclusively drops
				// the whole flow above it before reopening it.
				val route = if (gpaDelegate.isSelected) "gatewayDetails" else "more"

				val options = navOptions {
					popUpTo(route = route) {
						inclusive = true
					}
				}

				navigationManager.navigateWithOptions(options, route)
			}

			GPAShareLocationEvent.OnLocationPermissionAsked -> {
				trackEvent(
					event = "Gateway Assistant-Location Access",
					category = "Screen",
					action = "Gateway Assistant-Location Access"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionPreciseAsked -> {
				trackEvent(
					event = "Gateway Assistant-Location Request Access",
					category = "Screen",
					action = "Gateway Assistant-Location Request Access"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionGranted -> {
				trackEvent(
					event = "Gateway Assistant-Location Allow",
					category = "Button Click",
					action = "Allow"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionDenied -> {
				trackEvent(
					event = "Gateway Assistant-Location Don't Allow",
					category = "Button Click",
					action = "Deny"
				)
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}

			GPAShareLocationEvent.OnLocationServicesAsked -> {
				trackEvent(
					event = "Gateway Assistant-Enable Location Service Popup",
					category = "Screen",
					action = "Gateway Assistant-Enable Location Service Popup",
					screenName = "Enable Location Service"
				)
			}

			GPAShareLocationEvent.OnLocationServicesGranted -> {
				trackEvent(
					event = "Gateway Assistant-Enable Location Service Allow",
					category = "Button Click",
					action = "Allow"
				)
				// This opens CHECK_LOCATION without setting isEnabled, unlike the
				// onUserSysSettingsTurnedOn callback.
				navigationManager.navigateToRoute(GPARoutes.CHECK_LOCATION.route)
			}

			GPAShareLocationEvent.OnLocationServicesDenied -> {
				trackEvent(
					event = "Gateway Assistant-Enable Location Service Cancel",
					category = "Button Click",
					action = "Cancel"
				)
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}
		}
	}
}
