/*
 * Builds the premium my-account screen for a navigation destination, giving it a Hilt-provided
 * view model, that view model's observed state and event handler, and the arguments bundle carried
 * by the back stack entry.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.my_account.premium.ScamShieldMyAccountPremiumViewModel
import com.meldalio.tworld.scamshield.my_account.premium.ScamShieldMyAccountPremiumScreen

internal object ScamShieldNavGraphSingleton6 {
    /**
     * it.arguments is nullable, so the screen has to cope with a destination opened without
     * arguments.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val scamShieldMyAccountPremiumViewModel: ScamShieldMyAccountPremiumViewModel = hiltViewModel()
        val state by scamShieldMyAccountPremiumViewModel.state.collectAsState()
        ScamShieldMyAccountPremiumScreen(
            handleAction = scamShieldMyAccountPremiumViewModel::onEvent,
            bundle = it.arguments,
            uiState = state,
            viewModel = scamShieldMyAccountPremiumViewModel
        )
    }
}
