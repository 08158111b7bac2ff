/*
 * Suspends until the bottom sheet's hide call returns, and does nothing when no sheet state is
 * set.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.State

suspend fun connectMainScreen7(
    uiState: State<ConnectMapUIState>
) {
    uiState.value.bottomSheetState?.hide()
}
