/*
 * Wraps CallLogEmptyScreenContent in a full-width, theme-coloured card and exposes it as a
 * three-argument function of the form a lazy list item takes: scope, composer and change flags.
 * Colours and spacing are read from the LocalTWTheme and LocalTWValues composition locals on every
 * call. Only the LanguageService is stored in the instance.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CallLogEmptyScreenItem(private val languageService: LanguageService) :
    Function3<LazyItemScope, Composer?, Int, Unit> {
    /**
     * The scope, composer and changed arguments are ignored, so the output depends only on the
     * composition locals and languageService.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int) {
        val colors = LocalTWTheme.current.currentColours()
        val values = LocalTWValues.current
        // Corner size given in percent
        val shape = RoundedCornerShape(8)
        // Corners are 8 percent of the card's smaller side, so a card 150 dp tall and 360 dp wide
        // gets 12 dp corners. The card spans the full width minus xxLarge padding on each side.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.xxLarge, end = values.paddings.xxLarge,
                ),
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = colors.card.primary),
            elevation = CardDefaults.cardElevation(),
            content = {
                CallLogEmptyScreenContent(
                    values, languageService, colors
                )
            },
        )
    }
}
