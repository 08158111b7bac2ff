/*
 * Expands the bottom sheet when it allows an expanded state, then forwards the event. Both steps
 * run in one launched coroutine, so the suspending expand returns before onEvent is called.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MapEventLauncher(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val viewModel: ConnectMapViewModel
) : (ConnectMapEvents) -> Unit {
    override fun invoke(event: ConnectMapEvents) {
        coroutineScope.launch {
            if (bottomSheetState.hasExpandedState)
                bottomSheetState.expand()
            viewModel.onEvent(event)
        }
    }
}
