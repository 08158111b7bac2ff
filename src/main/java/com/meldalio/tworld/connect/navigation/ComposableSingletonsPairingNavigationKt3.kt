package com.meldalio.tworld.connect.navigation

import android.content.Context
import android.content.Intent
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
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationPermissionScreen
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenEvent
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenState
import com.meldalio.tworld.connect.map.syncup_user_onboarding.LocationScreenViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ComposeHelpers

/**
 * Destination content for the location permission step. The back stack entry is not read.
 */
class ComposableSingletonsPairingNavigationKt3 {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val composer: Composer = currentComposer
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
            LocationScreenViewModel::class.java,
            findViewTreeViewModelStoreOwner,
            factory2,
            defaultViewModelCreationExtras
        )
        val locationScreenViewModel: LocationScreenViewModel = viewModel as LocationScreenViewModel
        // Passing the collected value means each state change recomposes the screen with fresh
        // data.
        val current: State<LocationScreenState> = locationScreenViewModel.state.collectAsStateWithLifecycle()
        LocationPermissionScreen(
            current.value, 
            { locationScreenEvent -> 
                if (locationScreenEvent is LocationScreenEvent.OnNextButtonClick) {
                    val current2: Context = locationScreenEvent.activity
                    // This opens the general system settings, not a location-specific page.
                    val intent: Intent = Intent("android.settings.SETTINGS")
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the settings screen starts
                    // in its own task.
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
                    // Allow and Skip both lead to the child profile graph. Only Skip is tracked.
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
