/*
 * Renders ConnectBottomSheetNoGroups inside a ColumnScope. A method reference wires its events
 * straight to the view model's onEvent, with no separate handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class NoGroupsSheetContent(
    private val viewModel: ConnectMapViewModel,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ConnectBottomSheetNoGroups(
            onEvent = viewModel::onEvent
        )
    }
}
