/*
 * Shows the parental notice consent screen, using the same CreateChildProfileViewModel type as the
 * child profile route. Resolving the view model through the parent graph's entry lets both screens
 * share one instance. Consent and profile data then stay in one place while the user moves between
 * the two screens.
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
import com.meldalio.tworld.connect.pairing.createChild.ParentalNoticeConsentScreen

class PairingParentalNoticeRoute(
    private val navController: NavHostController
) {
    @SuppressLint("ViewModelForwarding")
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Scope the view model to the parent graph's back stack entry when there is one
        val parentEntry = remember(it) {
            // Remembered per entry, so recomposition does not repeat the lookup. The lookup throws
            // if the parent route is missing from the back stack.
            navController.getBackStackEntry(
                it.destination.parent?.route
                    ?: return@remember null
            )
        }

        val viewModel =
            if (parentEntry == null) hiltViewModel<CreateChildProfileViewModel>()
            else hiltViewModel<CreateChildProfileViewModel>(parentEntry)

        // The screen receives the view model itself as well as its collected state and onEvent.
        ParentalNoticeConsentScreen(
            uiState = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent,
            viewModel = viewModel
        )
    }
}
