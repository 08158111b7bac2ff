/*
 * Shows PlacesLocationSettingsCardItem as a lazy list item and connects its update button to a
 * RequestLocationAction.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class PlacesLocationSettingsItem(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // A new action is built on each recomposition, and it holds the uiState this item was
        // constructed with.
        PlacesLocationSettingsCardItem(
            onUpdateButtonClicked = RequestLocationAction(
                handleAction = handleAction,
                uiState = uiState,
            ),
        )
    }
}
