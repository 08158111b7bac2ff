package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * List item wrapping the premium upgrade offer in a card.
 */
internal fun NumberLookupUpgradeToPremiumItemLambda(
    colours : TWColours,
    values : TWValues,
    handleAction : (ScamShieldCallDetailEvent) -> Unit,
    languageService: LanguageService
): @Composable LazyItemScope.() -> Unit = {
        TWCard(
            modifier = Modifier
                .padding(start = values.paddings.large, end = values.paddings.large)
                .wrapContentSize()
                .fillMaxWidth(),
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            backgroundColor = colours.text.surface,
            content = NumberLookupUpgradeToPremiumInnerLambda(values, handleAction, colours, languageService)
        )
}
