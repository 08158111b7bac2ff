/*
 * Renders one card row: a map pin icon, a full-height column with one footnote-styled text line
 * between two spacers, then a gap and a right arrow icon. The class implements a composable
 * function type, so an instance can be passed wherever a content lambda is expected, as
 * ClickableCardItem does for TWCard. Sizes come from the injected TWValues. The text and arrow
 * colours come from the injected TWColours, while the pin tint is read from the current
 * LocalTWTheme. The icon descriptions and the text all resolve the same string resource through
 * LocalLanguageService.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

// Composable lambda representing the content of the card.
internal class CardContent(
    private val values: TWValues,
    private val colours: TWColours,
) : @Composable () -> Unit {
    // Composable content of the card.
    @Composable
    override fun invoke() {
        // Root composable containing all the ui elements of the card.
        Row(
            modifier = Modifier
                .padding(horizontal = values.paddings.f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon on the left
            Icon(
                painter = painterResource(id = R.drawable.ic_map_pin),
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.map_card_content_description),
                tint = LocalTWTheme.current.currentColours.text.a,
            )
            // Center column with content
            Column(
                modifier = Modifier.fillMaxHeight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // Matching margins.f spacers above and below the text set the vertical padding
                // inside the column, because the column's arrangement is Top.
                Spacer(modifier = Modifier.height(values.margins.f))
                TWText(
                    modifier = Modifier.padding(horizontal = values.paddings.c),
                    text = LocalLanguageService.current.getFormattedString(R.string.map_card_content_description),
                    color = colours.text.a,
                    style = footnoteAltTextStyle()
                )
                // Without this trailing spacer the text would sit flush against the end of the
                // column.
                Spacer(modifier = Modifier.height(values.margins.f))
            }
            // A margins.c gap keeps the text column apart from the arrow.
            Spacer(modifier = Modifier.width(values.margins.c))
            // The arrow is tinted from colours.marker.f, not from the theme, so its colour can
            // differ from the pin's.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.map_card_content_description),
                tint = colours.marker.f,
            )
        }
    }
}
