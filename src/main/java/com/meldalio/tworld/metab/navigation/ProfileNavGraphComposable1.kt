/*
 * Renders the user profile destination by passing a Hilt-provided UserProfileViewModel's collected
 * state and onEvent handler to UserProfileScreen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.profile.UserProfileScreen
import com.meldalio.tworld.metab.profile.UserProfileViewModel

internal object ProfileNavGraphComposable1 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val vm: UserProfileViewModel = hiltViewModel()
        // State is read through value, so each new emission of the state flow recomposes the
        // screen.
        UserProfileScreen(state = vm.state.collectAsState().value, onEvent = vm::onEvent)
    }
}
