/*
 * Shows the watch terms screen of user profile onboarding, driven by a CreateUserProfileViewModel
 * from Hilt. The invoke function finds the parent graph's back stack entry and scopes the view
 * model to it when one exists, so other destinations in that graph share the instance. It then
 * collects the state with lifecycle awareness and passes the state, onEvent and the view model to
 * WatchTermsScreen.
 */
package com.meldalio.tworld.connect.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.meldalio.tworld.connect.map.syncup_user_onboarding.CreateUserProfileViewModel
import com.meldalio.tworld.connect.map.syncup_user_onboarding.WatchTermsScreen

class SyncUpUserOnboardingRoute(private val navController: NavHostController) {

    @SuppressLint("ViewModelForwarding")
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Scope the view model to the parent graph's back stack entry when there is one
        val parentEntry = remember(it) {
            navController.getBackStackEntry(
                it.destination.parent?.route
                    ?: return@remember null
            )
        }

        // With no parent route, the view model is scoped to this entry alone and shares no state
        // with other destinations.
        val viewModel =
            if (parentEntry == null) hiltViewModel<CreateUserProfileViewModel>()
            else hiltViewModel<CreateUserProfileViewModel>(parentEntry)

        // Collection runs only while the lifecycle is at least STARTED. Reading value below makes
        // this composable recompose on each new state.
        val state = viewModel.state.collectAsStateWithLifecycle()
        WatchTermsScreen(
            uiState = state.value,
            navHostController = rememberNavController(),
            onEvent = viewModel::onEvent,
            viewModel = viewModel
        )
    }
}
