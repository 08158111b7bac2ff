/*
 * Renders the screen title in the top bar: a leading spacer sized by values.literals.startSpacing,
 * then the localized call activity string in bold, centered at 20 sp. Its invoke is a RowScope
 * extension, so the caller must run it inside a Row.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarTitle(
    val values: TWValues,
    val languageService: LanguageService,
    val colours: TWColours
){

    /**
     * The Spacer takes its width only from its start padding, because it sets no size of its own.
     */
    @Composable
    operator fun RowScope.invoke() {

        //call log text
        Spacer(modifier = Modifier.padding(start = values.literals.startSpacing))
        // fillMaxWidth(0.55f) limits the text to 55% of the width available to it, for example 198
        // dp out of 360 dp, and TextAlign.Center centers the string within that slice.
        TWText(
            text = languageService.getFormattedString(R.string.scam_shield_call_activity),
            color = colours.text.primary,
            modifier = Modifier
                .fillMaxWidth(0.55f)
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.scam_shield_call_activity),
                    testTag = "scam_shield_call_activity_text_top_bar_title"
                ),
            fontWeight = FontWeight.Bold,
            style = getMediumAltTextStyle(),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )


    }
}
