/*
 * Shows the FP select-group main screen, also backed by ConnectMapViewModel, with its
 * lifecycle-collected state and the view model itself.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.nbl.optIn.ConnectFPSelectGroupMainScreen

internal object ConnectNavigationComposable8 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so this
        // ConnectMapViewModel is separate from another destination's unless both share an owner.
        val viewModel = hiltViewModel<ConnectMapViewModel>()
        ConnectFPSelectGroupMainScreen(
            uiState = viewModel.state
                .collectAsStateWithLifecycle()
                .value,
            viewModel = viewModel
        )
    }
}
