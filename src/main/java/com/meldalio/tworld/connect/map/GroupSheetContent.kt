/*
 * Renders GroupBottomSheetAllContent with the given UI state and sends every event it emits on to
 * handleAction. As an extension invoke, it needs a ColumnScope receiver.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class GroupSheetContent(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        GroupBottomSheetAllContent(
            uiState = uiState,
            onEvent = { event -> handleAction(event) }
        )
    }
}
