/*
 * Drives the share-location step of the gateway placement assistant: each screen event is logged
 * through trackEvent, and some events also move on to another route. The shared GPADelegate
 * carries state across the flow. Its isActive value seeds the screen state, isEnabled records
 * whether the user chose location sharing over a typed address, and isSelected picks where Cancel
 * returns to. Denied permission, denied services or an unresolvable services failure all lead to
 * MANUAL_ADDRESS, while enabled or granted services lead to CHECK_LOCATION. The caller of
 * askUserLocationServices must be able to launch the IntentSenderRequest it is handed.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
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
		// Overwrites the base class's initial state with gpaDelegate.isActive; nothing else in
		// this class updates the state afterwards.
		updateState { GPAShareLocationScreenState(isFromFTSFlow = gpaDelegate.isActive) }
		// Running in init, this logs the screen view once per view model instance.
		trackEvent(
			"Gateway Assistant-Check Signal Screen",
			"Screen",
			"Gateway Assistant-Check Signal Screen"
		)
	}

	/**
	 * Asks the user to turn on location services.
	 *
	 * @param getIntentSender Receives the system request that asks the user to switch them on.
	 */
	fun askUserLocationServices(getIntentSender: (IntentSenderRequest) -> Unit) {
		// Services already on set isEnabled before opening CHECK_LOCATION. A failure that cannot be
		// resolved opens MANUAL_ADDRESS without touching isEnabled.
		locationHelper.askUserLocationServices(
			onEnabled = {
				gpaDelegate.isEnabled = true
				navigationManager.navigateToRoute(GPARoutes.CHECK_LOCATION.route)
			},
			onFailure = {
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			},
			onDisabled = { exception ->
				(exception as? ResolvableApiException)?.let {
					// Only a ResolvableApiException carries a resolution the user can act on; any
					// other exception passed to onDisabled is dropped with no navigation and no
					// callback.
					getIntentSender(IntentSenderRequest.Builder(it.resolution).build())
				}
			}
		)
	}

	/**
	 * Pops the back stack up to and including an existing entry for route before navigating to it,
	 * so a route already on the stack is not stacked a second time.
	 */
	fun navigateToRoute(route: String) {
		val navOptions = navOptions {
			popUpTo(route = route) {
				inclusive = true
			}
		}
		navigationManager.navigateWithOptions(navOptions, route)
	}

	/**
	 * Used by the base class before init runs; init then replaces it with the delegate's isActive
	 * value.
	 */
	override fun createInitialState(): GPAShareLocationScreenState {
		return GPAShareLocationScreenState(isFromFTSFlow = false)
	}

	override fun onEvent(event: GPAShareLocationEvent) {
		when (event) {
			GPAShareLocationEvent.OnShareLocationClicked -> {
				// Sets isEnabled but does not navigate; the CHECK_LOCATION moves in this class
				// come from askUserLocationServices and OnLocationServicesGranted.
				gpaDelegate.isEnabled = true
				trackEvent(
					"Gateway Assistant-Check Signal Share Location",
					"Button Click",
					"Share location"
				)
			}

			GPAShareLocationEvent.OnEnterAddressClicked -> {
				// Clears isEnabled, the opposite of the share path, before heading to the manual
				// address screen.
				gpaDelegate.isEnabled = false
				trackEvent(
					"Gateway Assistant-Check Signal Enter Address",
					"Button Click",
					"Enter address"
				)
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}

			GPAShareLocationEvent.OnGPASkippedForFTS -> {
				trackEvent(
					"Setup Device-Skip Placement Assistant",
					"Button Click",
					"Skip And Connect"
				)
				// A literal route outside GPARoutes, leaving the assistant to continue setup.
				navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
			}

			GPAShareLocationEvent.OnBackClicked -> {
				// Back only logs here; the back navigation itself is not performed by this branch.
				trackEvent(
					"Gateway Assistant-Check Signal Back",
					"Button Click",
					"Back"
				)
			}

			GPAShareLocationEvent.OnCancelClicked -> {
				trackEvent(
					"Gateway Assistant-Check Signal Cancel",
					"Button Click",
					"Cancel"
				)

				// isSelected picks the exit: true returns to gatewayDetails, false to more; the
				// inclusive popUpTo then drops that entry and everything above it, so the
				// assistant screens leave the back stack.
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
					"Gateway Assistant-Location Access",
					"Screen",
					"Gateway Assistant-Location Access"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionPreciseAsked -> {
				trackEvent(
					"Gateway Assistant-Location Request Access",
					"Screen",
					"Gateway Assistant-Location Request Access"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionGranted -> {
				trackEvent(
					"Gateway Assistant-Location Allow",
					"Button Click",
					"Allow"
				)
			}

			GPAShareLocationEvent.OnLocationPermissionDenied -> {
				trackEvent(
					"Gateway Assistant-Location Don't Allow",
					"Button Click",
					"Deny"
				)
				// A denied permission falls back to typing the address by hand.
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}

			GPAShareLocationEvent.OnLocationServicesAsked -> {
				trackEvent(
					"Gateway Assistant-Enable Location Service Popup",
					"Screen",
					"Gateway Assistant-Enable Location Service Popup",
					eventCategory = "Enable Location Service"
				)
			}

			GPAShareLocationEvent.OnLocationServicesGranted -> {
				trackEvent(
					"Gateway Assistant-Enable Location Service Allow",
					"Button Click",
					"Allow"
				)
				// Navigates to CHECK_LOCATION without writing isEnabled, unlike the onEnabled path
				// in askUserLocationServices.
				navigationManager.navigateToRoute(GPARoutes.CHECK_LOCATION.route)
			}

			GPAShareLocationEvent.OnLocationServicesDenied -> {
				trackEvent(
					"Gateway Assistant-Enable Location Service Cancel",
					"Button Click",
					"Cancel"
				)
				// Refusing location services also falls back to the manual address screen.
				navigationManager.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route)
			}
		}
	}
}
