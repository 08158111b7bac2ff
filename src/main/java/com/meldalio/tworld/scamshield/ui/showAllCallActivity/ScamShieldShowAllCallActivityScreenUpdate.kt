/*
 * Holds the screen's view model, action handler and state, so that calling invoke renders
 * ScamShieldShowAllCallActivityScreen with those three values.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.Composable

class ScamShieldShowAllCallActivityScreenUpdate(
    val viewModel: ShowAllCallActivityViewModel,
    val handleAction: (ShowCallActivityEvent) -> Unit,
    val uiState: ShowCallActivityState,
){
    @Composable
    operator fun invoke() {
        ScamShieldShowAllCallActivityScreen(viewModel, handleAction, uiState)
    }
}
