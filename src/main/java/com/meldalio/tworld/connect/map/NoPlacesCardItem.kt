/*
 * Adapts noPlacesCardItem to the (LazyItemScope) -> Unit shape so a lazy list can take it as an
 * item. The five constructor values are passed through unchanged, and with(scope) puts the item
 * scope in receiver position for the call.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

private class NoPlacesCardItem(
    private val values: TWValues,
    private val header: String,
    private val colours: TWColours,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        noPlacesCardItem(
            uiState = uiState,
            colours = colours,
            values = values,
            header = header,
            handleAction = handleAction,
        )
    }
}
