/*
 * Shows the push notification permission step and turns its events into settings, preference and
 * navigation changes. The view model comes from hiltViewModel, scoped to the back stack entry, and
 * is passed to the screen along with the event handler. Allowing turns pushes on in Airship and in
 * corePreference, then moves to the location permission route. Disallowing turns both off and does
 * not navigate. Skipping goes to the same route and then logs. Below API 33 this destination
 * composes nothing.
 */
package com.meldalio.tworld.connect.navigation

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationPermissionEvent
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationPermissionScreen
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenState
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenViewModel
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenViewModel.Companion.trackWatchPairingEvent
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.airship.Airship
import com.valsaro.core.navigation.NavigationBase

class ComposableSingletonsPairingNavigationKt2 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // The push notification permission screen is only shown on API 33 and above.
        if (Build.VERSION.SDK_INT >= 33) {
            val pushNotificationScreenViewModel: PushNotificationScreenViewModel = hiltViewModel()
            val collectAsState: State<PushNotificationScreenState> =
                pushNotificationScreenViewModel.state.collectAsStateWithLifecycle()
            PushNotificationPermissionScreen(
                { pushNotificationPermissionEvent -> 
                    if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.OnNextButtonClick) {
                        // Uses the activity carried by the event, so the handler needs no Context
                        // of its own, then logs the settings click through the view model's
                        // companion extension.
                        AppUtils.openAppSettings(pushNotificationPermissionEvent.activity, false)
                        pushNotificationScreenViewModel.trackWatchPairingEvent(
                            "Kids Push Notification Settings",
                            "Button Click",
                            "Setting",
                            "1",
                            null
                        )
                    } else if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.onPopupAppears) {
                    } else {
                        // The popup event is matched above with an empty branch, so it never
                        // reaches here and has no effect.
                        if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.onPermissionAllow) {
                            // The push flag and the stored preference get the same value here and
                            // in the disallow branch, which keeps the two in step.
                            Airship.setPushEnabled(true)
                            pushNotificationScreenViewModel.corePreference.updateNotificationsEnabled(
                                true
                            )
                            // Allow goes straight to the same location permission route that skip
                            // uses, without logging.
                            pushNotificationScreenViewModel.navigationManager.navigateToRoute(
                                NavigationBase.requestLocationPermission.route
                            )
                        } else if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.onPermissionDisallow) {
                            Airship.setPushEnabled(false)
                            pushNotificationScreenViewModel.corePreference.updateNotificationsEnabled(
                                false
                            )
                        } else if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.OnSkipButtonClick) {
                            // Here navigation comes before the log, the reverse of the Next
                            // branch. An event type that no branch matches does nothing.
                            pushNotificationScreenViewModel.navigationManager.navigateToRoute(
                                NavigationBase.requestLocationPermission.route
                            )
                            pushNotificationScreenViewModel.trackWatchPairingEvent(
                                "Skip Push Notification Screen",
                                "Button Click",
                                "SKIP",
                                "1",
                                null
                            )
                        }
                    }
                },
                pushNotificationScreenViewModel
            )
        }
    }
}
