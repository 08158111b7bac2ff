package com.meldalio.tworld.connect.navigation

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationPermissionEvent
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationPermissionScreen
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenState
import com.meldalio.tworld.connect.map.syncup_user_onboarding.PushNotificationScreenViewModel
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.airship.Airship
import com.valsaro.core.navigation.NavigationBase
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ComposeHelpers

/**
 * Destination content for the push permission step. Below API 33 it draws nothing.
 */
class ComposableSingletonsPairingNavigationKt2 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val composer: Composer = currentComposer
        // The push notification permission screen is only shown on API 33 and above.
        if (Build.VERSION.SDK_INT >= 33) {
            composer.startReplaceableGroup(1890788296)
            val findViewTreeViewModelStoreOwner: ViewModelStoreOwner? = LocalViewModelStoreOwner.current
            if (findViewTreeViewModelStoreOwner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            }
            val factory2: HiltViewModelFactory = createHiltViewModelFactory(findViewTreeViewModelStoreOwner)
            composer.startReplaceableGroup(1729797275)
            val defaultViewModelCreationExtras: CreationExtras = if (findViewTreeViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                findViewTreeViewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val viewModel: ViewModel? = ComposeHelpers.createViewModel(
                PushNotificationScreenViewModel::class.java,
                findViewTreeViewModelStoreOwner,
                factory2,
                defaultViewModelCreationExtras
            )
            val pushNotificationScreenViewModel: PushNotificationScreenViewModel = viewModel as PushNotificationScreenViewModel
            // Collection runs only while the lifecycle is at least started, so the screen stops
            // updating when in the background.
            val collectAsState: State<PushNotificationScreenState> =
                pushNotificationScreenViewModel.state.collectAsStateWithLifecycle()
            PushNotificationPermissionScreen(
                { pushNotificationPermissionEvent -> 
                    if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.OnNextButtonClick) {
                        // Next opens the app's settings page instead of asking for permission in
                        // the app. Tracking runs after the launch.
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
                        // A popup appearing needs no action, so only allow, disallow and skip are
                        // handled here.
                        if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.onPermissionAllow) {
                            // Allowing turns push on in both the push service and the stored
                            // preference, then moves to the location permission step. Keep the two
                            // flags in step.
                            Airship.setPushEnabled(true)
                            pushNotificationScreenViewModel.corePreference.updateNotificationsEnabled(
                                true
                            )
                            pushNotificationScreenViewModel.navigationManager.navigateToRoute(
                                NavigationBase.requestLocationPermission.route
                            )
                        } else if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.onPermissionDisallow) {
                            // Denying turns both flags off and does not navigate, so the user
                            // stays on this screen.
                            Airship.setPushEnabled(false)
                            pushNotificationScreenViewModel.corePreference.updateNotificationsEnabled(
                                false
                            )
                        } else if (pushNotificationPermissionEvent is PushNotificationPermissionEvent.OnSkipButtonClick) {
                            // Skip leaves the push settings untouched and goes to the same
                            // location step as allowing does.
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
