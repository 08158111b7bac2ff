/*
 * Draws the people header with the current state and event callback, followed by a section-sized
 * vertical gap, as one lazy list item.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class BottomSheetAllContentItem2(
    private val values: TWValues,
    private val colours: TWColours,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        PeopleHeader(values, colours, uiState, handleAction)
        // The gap uses the section spacing value rather than one of the margins, setting the
        // header apart from what follows.
        Spacer(Modifier.height(values.literals.sectionSpacing))
    }
}
