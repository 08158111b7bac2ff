/*
 * Draws a header section with the given title, appearance values, state and event callback as one
 * lazy list item, adding no spacing of its own.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class BottomSheetAllContentItem5(
    private val header: String,
    private val values: TWValues,
    private val colours: TWColours,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        HeaderContent(header, values, colours, uiState, handleAction)
    }
}
