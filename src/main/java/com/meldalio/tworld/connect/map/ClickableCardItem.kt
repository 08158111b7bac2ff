/*
 * Builds a lazy list item that wraps CardContent in a full-width TWCard, padded by paddings.f
 * horizontally and paddings.c vertically. A tap on the card goes to an OnCardClick built from
 * handleAction.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard

// Composable lambda used to display the clickable card.
private class ClickableCardItem(
    private val values: TWValues,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val colours: TWColours,
) : @Composable (LazyItemScope) -> Unit {
    // Clickable card composable.
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // Keying remember on handleAction keeps the same OnCardClick instance across
        // recompositions and replaces it only when a different handleAction is passed.
        TWCard(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = values.paddings.f,
                    vertical = values.paddings.c,
                )
                .clickable(
                    onClick = remember(handleAction) { OnCardClick(handleAction) }
                ),
            content = CardContent(values, colours),
        )
    }
}
