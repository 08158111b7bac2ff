/*
 * Shows the NBL promo legal screen with a Hilt ConnectNBLPromoViewModel, its lifecycle-collected
 * state and the back stack entry's arguments under the parameter name args.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.nbl.ConnectNBLPromoLegalScreen
import com.meldalio.tworld.connect.nbl.ConnectNBLPromoViewModel

internal object ConnectNavigationComposable9 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // State is read through collectAsStateWithLifecycle, so emissions are not collected while
        // the destination is stopped.
        val viewModel = hiltViewModel<ConnectNBLPromoViewModel>()
        ConnectNBLPromoLegalScreen(
            uiState = viewModel.state
                .collectAsStateWithLifecycle()
                .value,
            viewModel = viewModel,
            args = it.arguments
        )
    }
}
