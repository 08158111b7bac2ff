/*
 * Draws one card whose only content is a centred circular progress indicator. It repeats the
 * lookup error card's outer styling, with the same card colour, corner radius, horizontal inset
 * and vertical padding, so the two cards share one frame style in the list.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Needs only colours and spacing values. It takes no language service or event handler, so it
 * shows no text and sends no events.
 */
private class ShowLoaderItem(
    private val colours: TWColours,
    private val values: TWValues
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {

        // Uses the same modifier order as the error card: a large inset on both sides, then the
        // remaining width is filled. The corner radius comes from LocalTWValues, not from the
        // constructor's values.
        TWCard(
            backgroundColor = colours.card.background,
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            modifier = Modifier
                .padding(
                    start = values.paddings.large,
                    end = values.paddings.large
                )
                .wrapContentSize()
                .fillMaxWidth()
        ) {
            val padding = values.literals.padding
            // The Row and Column only centre the indicator. With a single child, the Column's Top
            // arrangement has no visible effect.
            Row(
                modifier = Modifier
                    .padding(top = padding, bottom = padding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The indicator is tagged only with an id; unlike the error card's texts, no
                    // label is passed to semanticModifier.
                    TWCircularProgressIndicator(
                        modifier = Modifier
                            .semanticModifier(
                                id = "scam_shield_call_detail_loader"
                            )
                    )
                }
            }
        }
    }

}
