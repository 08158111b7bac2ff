/*
 * Shows the child profile creation screen for a pairing destination, with state from a
 * CreateChildProfileViewModel. When the parent graph's entry owns the view model, other
 * destinations in that graph that ask for the same type get this same instance and its state. The
 * parental notice route is one such destination.
 */
package com.meldalio.tworld.connect.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.pairing.createChild.CreateChildProfileViewModel
import com.meldalio.tworld.connect.pairing.createChild.CreateChildProfileScreen

class PairingChildProfileRoute(
    private val navController: NavHostController
) {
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

        // Without a parent route, the view model belongs to the current entry and is cleared when
        // that entry leaves the back stack.
        val viewModel = if (parentEntry == null) hiltViewModel<CreateChildProfileViewModel>()
        else hiltViewModel<CreateChildProfileViewModel>(parentEntry)

        CreateChildProfileScreen(
            uiState = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
