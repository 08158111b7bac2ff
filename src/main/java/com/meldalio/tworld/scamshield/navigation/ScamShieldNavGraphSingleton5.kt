/*
 * Builds the legal notice screen for a navigation destination: the Hilt-provided view model's
 * state flow drives what is drawn, and user actions go back through its onEvent handler.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.legal_notice.ScamShieldLegalNoticeScreen
import com.meldalio.tworld.scamshield.legal_notice.ScamShieldLegalNoticeViewModel

internal object ScamShieldNavGraphSingleton5 {
    /**
     * hiltViewModel() returns the same instance across recompositions while its owning store
     * lives, so state is not reset when the screen redraws.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val scamShieldLegalNoticeViewModel: ScamShieldLegalNoticeViewModel = hiltViewModel()
        val state by scamShieldLegalNoticeViewModel.state.collectAsState()
        ScamShieldLegalNoticeScreen(
            uiState = state,
            handleAction = scamShieldLegalNoticeViewModel::onEvent
        )
    }
}
