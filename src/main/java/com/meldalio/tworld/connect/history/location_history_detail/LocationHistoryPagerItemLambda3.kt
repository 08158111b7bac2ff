/*
 * Wraps a pager item call in a composable lambda that holds the entry data, view model, context
 * and UI state until composed.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.content.Context
import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
private fun LocationHistoryPagerItemLambda3(
    data: LocationHistoryDetailUIData,
    viewModel: LocationHistoryDetailViewModel,
    context: Context,
    uiState: LocationHistoryMapUIState,
) = @Composable {
    LocationHistoryPagerItem(data, viewModel, context, uiState)
}
