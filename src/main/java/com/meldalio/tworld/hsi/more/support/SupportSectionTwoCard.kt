/*
 * Wraps the second support section in a card inside an outer column with xLarge padding above and
 * small padding below. The values, language service and event callback pass unchanged to
 * SupportSectionTwoContent, which draws everything inside the card.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun SupportSectionTwoCard(
    values: TWValues,
    languageService: LanguageService,
    onEvent: (MoreSupportScreenEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = values.paddings.xLarge, bottom = values.paddings.small)
    ) {
        // Unlike the third section's card, which fills only the width, this card is asked to fill
        // both the width and the height of its incoming constraints.
        TWCard(
            modifier = Modifier.fillMaxSize(),
            content = {
                SupportSectionTwoContent(
                    values,
                    languageService,
                    onEvent
                )
            }
        )
    }
}
