/*
 * Draws the call log's empty state. It is a top-aligned, horizontally centred column holding an
 * arrow image and, 10 dp below it, a centred message fetched through the language service.
 * Spacing, text colour and the string all come from the three constructor dependencies, and no
 * state is kept between compositions.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.emptyStateTextStyle
import com.meldalio.tworld.reusables.utils.withSemantics
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds only read-only dependencies, so one instance can be reused across recompositions; each
 * call to invoke reads them afresh.
 */
internal class CallLogEmptyScreenLambda(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // wrapContentSize lets this inner column shrink to its children. The top and bottom
        // padding of values.spacings.regular keeps it apart from whatever sits above and below in
        // the parent column.
        Column(
            modifier = Modifier
                .padding(top = values.spacings.regular, bottom = values.spacings.regular)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Image(
                painter = painterResource(R.drawable.scam_shield_right_arrow_icon),
                contentDescription = "title",
                modifier = withSemantics(
                    Modifier.wrapContentWidth(),
                    "scamshield_landing_page_quick_action_image_icon_next"
                ),
            )
            // This fixed 10 dp gap is not read from values.spacings, so it does not change when
            // the theme spacing does.
            Spacer(Modifier.height(10.dp))
            // The same localized string serves as both the visible text and the accessibility
            // description, so a screen reader announces exactly what is shown. The horizontal
            // padding keeps the centred text away from the edges.
            TMText(
                modifier = withSemantics(
                    Modifier.padding(
                        horizontal = values.spacings.regular,
                    ), contentDescription = languageService.getFormattedString(
                        R.string.scam_shield_call_log_empty_screen_text_one,
                    )
                ),
                text = languageService.getFormattedString(R.string.scam_shield_call_log_empty_screen_text_one),
                style = emptyStateTextStyle(),
                color = colours.textColours.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
