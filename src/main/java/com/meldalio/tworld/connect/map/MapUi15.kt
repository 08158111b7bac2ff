/*
 * Composable that hands the map screen's state, coroutine scope, container height and location
 * request launcher straight to MapUI. The view model comes from a context parameter rather than an
 * ordinary argument, so a caller can only invoke this with a ConnectMapViewModel in context, and
 * that instance is what MapUI receives.
 */
package com.meldalio.tworld.connect.map

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@Composable
context(viewModel: ConnectMapViewModel)
fun MapUi15(
    uiState: ConnectMapUIState,
    coroutineScope: CoroutineScope,
    containerHeightDp: Float,
    locationRequestLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    MapUI(
        uiState = uiState,
        viewModel = viewModel,
        coroutineScope = coroutineScope,
        containerHeightDp = containerHeightDp,
        locationRequestLauncher = locationRequestLauncher,
    )
}
