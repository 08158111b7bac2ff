/*
 * Shows the location permission step and acts on its events, using the view model obtained through
 * hiltViewModel. The screen gets the latest state from collectAsStateWithLifecycle, which collects
 * only while the lifecycle is at least STARTED. It also gets the event handler and the view model.
 * Allow and skip both lead to the "NavGraphCreateChildProfile" route, and only skip and Next are
 * logged.
 */
package com.meldalio.tworld.connect.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationPermissionScreen
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenEvent
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenState
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenViewModel

class ComposableSingletonsPairingNavigationKt3 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val locationScreenViewModel = hiltViewModel<LocationScreenViewModel>()
        // current.value is read during composition, so each new state that is emitted recomposes
        // this destination with it.
        val current: State<LocationScreenState> = locationScreenViewModel.state.collectAsStateWithLifecycle()
        LocationPermissionScreen(
            current.value, 
            { locationScreenEvent -> 
                if (locationScreenEvent is LocationScreenEvent.OnNextButtonClick) {
                    val current2: Context = locationScreenEvent.activity
                    // The action string opens the device's main settings screen. The event's
                    // activity starts it, and the log follows afterwards.
                    val intent: Intent = Intent("android.settings.SETTINGS")
                    intent.setFlags(0x10000000)
                    current2.startActivity(intent)
                    locationScreenViewModel.trackKidsLocationEvent(
                        "Kids Location Access Settings",
                        "Button Click",
                        "Setting",
                        "1",
                        null
                    )
                } else if (locationScreenEvent is LocationScreenEvent.onPopupAppears) {
                } else {
                    // The popup event is matched above with an empty branch. Here, allow navigates
                    // without logging, while skip navigates and then logs.
                    if (locationScreenEvent is LocationScreenEvent.onPermissionAllow) {
                        locationScreenViewModel.navigationManager.navigateToRoute("NavGraphCreateChildProfile")
                    } else if (locationScreenEvent is LocationScreenEvent.OnSkipButtonClick) {
                        locationScreenViewModel.navigationManager.navigateToRoute("NavGraphCreateChildProfile")
                        locationScreenViewModel.trackKidsLocationEvent(
                            "Skip Location Screen",
                            "Button Click",
                            "SKIP",
                            "1",
                            null
                        )
                    }
                }
            },
            locationScreenViewModel
        )
    }
}
