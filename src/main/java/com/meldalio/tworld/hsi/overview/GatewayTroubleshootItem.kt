/*
 * Draws a spacer and then the gateway troubleshoot card in a lazy list item. A tap on the card
 * first reports OnTroubleshootClicked to the event handler. It then sets the shared bottom-sheet
 * flag to true, so whoever holds that MutableState can open its sheet.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.reusables.router.GatewayTroubleshootCard
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class GatewayTroubleshootItem(
    private val onEvent: (HSIOverviewEvent) -> Unit,
    private val openBottomSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        Spacer(Modifier.height(LocalTWValues.current.spacing.itemSpacing))
        GatewayTroubleshootCard(
            remember(onEvent, openBottomSheet) {
                {
                    onEvent(HSIOverviewEvent.OnTroubleshootClicked)
                    openBottomSheet.value = true
                }
            }
        )
    }
}
