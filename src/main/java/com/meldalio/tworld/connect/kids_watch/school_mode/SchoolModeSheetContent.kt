/*
 * Fills a bottom-sheet column with OnDemandSchoolModeBottomSheetContent, passing it the screen
 * state and a remembered wrapper around onEvent.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class SchoolModeSheetContent(
    private val uiState: SchoolModeScreenState,
    private val onEvent: (SchoolModeEvent) -> Unit,
) {
    /**
     * Callable only inside a ColumnScope, such as a sheet's content slot.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Forwarding lambda is kept across recompositions until onEvent changes
        val onSheetEvent = remember(onEvent) { { event: SchoolModeEvent -> onEvent(event) } }
        OnDemandSchoolModeBottomSheetContent(
            uiState = uiState,
            handleAction = onSheetEvent
        )
    }
}
