/*
 * Renders the landing page's top-bar title as centred, extra-bold 20sp text in the accent colour,
 * using 85% of the available width. The same localised string is looked up twice: once for display
 * and once as the accessibility description. A test tag is added last.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarTitleText(
    private val languageService: LanguageService,
    private val colours: TWColours
) {
    @Composable
    operator fun RowScope.invoke() {
        TWText(
            text = languageService.getFormattedString(
                R.string.scamshield_landing_page_top_bar_title
            ),
            textStyle = getMediumAltTextStyle(),
            textColor = colours.text.accentBorderThick,
            fontSize = 20.sp,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(fraction = 0.85f)
                .semantics {
                    // This sets the description that accessibility services read for the node to
                    // the same title string that is displayed.
                    contentDescription = languageService.getFormattedString(
                        R.string.scamshield_landing_page_top_bar_title
                    )
                }.semanticModifier(
                    testTag = "scamshield_landing_page_text_top_bar_title"
                )
        )
    }
}
