/*
 * Adapts the call detail screen into a no-argument composable, passing along the view model,
 * current state, event handler and the argument bundle, which may be null.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.os.Bundle
import androidx.compose.runtime.Composable

internal class ScamShieldCallDetailScreenContent(
    private val viewModel: ScamShieldCallDetailViewModel,
    private val uiState: ScamShieldCallDetailState,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val arguments: Bundle?
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        ScamShieldCallDetailScreen(viewModel, uiState, handleAction = handleAction, bundle = arguments)
    }
}
