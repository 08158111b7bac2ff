/*
 * Wraps the detail screen call in a composable lambda that holds the view model, UI state and
 * optional bundle until it is composed.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.os.Bundle
import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
private fun LocationHistoryDetailScreenLambda5(
    viewModel: LocationHistoryDetailViewModel,
    uiState: LocationHistoryMapUIState,
    args: Bundle?,
) = @Composable {
    LocationHistoryDetailScreen(viewModel, uiState, args)
}
