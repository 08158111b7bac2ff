/*
 * Route entry for the legal terms screen. It gets the Hilt view model and collects its state with
 * lifecycle awareness.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.legalterms.LegalTermsScreen
import com.meldalio.tworld.onboarding.legalterms.LegalTermsScreenViewModel

/**
 * Legal Terms Screen Route
 */
object LegalTermsLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<LegalTermsScreenViewModel>()
        val state = viewModel.state.collectAsStateWithLifecycle()
        // Unlike the other routes, the screen gets the whole view model along with the current
        // state value.
        LegalTermsScreen(
            viewModel = viewModel,
            uiState = state.value
        )
    }
}
