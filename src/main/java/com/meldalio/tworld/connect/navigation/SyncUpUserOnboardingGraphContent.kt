/*
 * Hosts the profile-creation screen for a navigation back-stack entry, giving it a Hilt view model
 * whose state flows into the screen and whose events flow back through onEvent.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.meldalio.tworld.connect.map.syncup_user_onboarding.CreateUserProfileScreen
import com.meldalio.tworld.connect.map.syncup_user_onboarding.CreateUserProfileViewModel

internal class SyncUpUserOnboardingGraphContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Scope the view model to the parent graph's entry when the destination has a parent route
        val viewModel = backStackEntry.destination.parent?.route?.let { route ->
            val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(route) }
            hiltViewModel<CreateUserProfileViewModel>(viewModelStoreOwner = parentEntry)
        } ?: hiltViewModel<CreateUserProfileViewModel>()

        // Collection is lifecycle-aware, so the state flow is only collected while the lifecycle
        // is at least STARTED.
        CreateUserProfileScreen(viewModel::onEvent, viewModel.state.collectAsStateWithLifecycle().value, rememberNavController())
    }
}
