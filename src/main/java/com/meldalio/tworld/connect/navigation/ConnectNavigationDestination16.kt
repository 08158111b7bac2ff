/*
 * Shows the phone location onboarding permissions screen, passing it the Hilt view model, its
 * current state and the view model's onEvent as the event callback.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.phonelocation.onboardingpermissions.PhoneLocationOnboardingPermissionsScreen
import com.meldalio.tworld.connect.phonelocation.onboardingpermissions.PhoneLocationOnboardingPermissionsViewModel

internal object ConnectNavigationDestination16 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        val phoneLocationOnboardingPermissionsViewModel = hiltViewModel<PhoneLocationOnboardingPermissionsViewModel>()
        // collectAsState keeps collecting for as long as this is in composition, whatever the
        // lifecycle, whereas collectAsStateWithLifecycle pauses below STARTED.
        val state by phoneLocationOnboardingPermissionsViewModel.state.collectAsState()
        PhoneLocationOnboardingPermissionsScreen(phoneLocationOnboardingPermissionsViewModel, state, phoneLocationOnboardingPermissionsViewModel::onEvent)
    }
}
