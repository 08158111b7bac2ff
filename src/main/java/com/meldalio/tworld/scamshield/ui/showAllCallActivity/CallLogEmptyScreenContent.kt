/*
 * Draws the placeholder shown when the call list is empty: a column with an illustration centred
 * above a localized message. Spacing and colour come from the injected values and colour set, and
 * the text comes from the language service.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Dependencies are fixed at construction and the composable holds no state, so the same instance
 * can be invoked on every recomposition.
 */
internal class CallLogEmptyScreenContent(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
) {
    // columnScope is the scope of the enclosing Card content.
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only vertical padding is set here because the message adds its own horizontal padding.
        // wrapContentSize lets the column shrink to its children.
        Column(
            modifier =
                Modifier
                    .padding(
                        top = values.paddings.content,
                        bottom = values.paddings.content,
                    ).wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // wrapContentWidth keeps the drawable's own width, and the column's horizontal
            // alignment centres it.
            Image(
                painter = painterResource(id = R.drawable.scamshield_ic_empty_call_log),
                contentDescription = "title",
                modifier =
                    Modifier.wrapContentWidth().semanticModifier(
                        testTag = "scamshield_landing_page_quick_action_image_icon_next",
                    ),
            )
            // This gap is a fixed 10dp rather than a value from values, so changes to theme
            // spacing do not affect it.
            Spacer(modifier = Modifier.height(10.dp))
            // The test tag is the localized label itself, so it changes with the current language.
            // Tests must look up the same string resource to find this text.
            TWText(
                text = languageService.getFormattedString(R.string.call_log_empty_label),
                modifier =
                    Modifier.padding(
                        horizontal = values.paddings.content,
                    ).semanticModifier(
                        testTag = languageService.getFormattedString(R.string.call_log_empty_label),
                    ),
                style = footnoteAltTextStyle(),
                color = colours.text.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
