/*
 * Shows the instruction text for the category manager, choosing the premium or non-premium wording
 * from uiState.isPremium and fetching it through languageService. The text uses the small text
 * style and the surface text colour, and it is tagged for semantics.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.R.string as TWReString
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun LazyItemScope.InstructionsItemContent(
    values: TWValues,
    uiState: ScamShieldCategoryManagerBasicState,
    languageService: LanguageService,
    colours: TWColours,
) {
    // The top padding comes from values.literals, while the sides use the standard padding.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                top = values.literals.topPadding,
                start = values.paddings.standard,
                end = values.paddings.standard,
            ),
    ) {
        // The wording is picked again on each recomposition, so a change in premium status swaps
        // the text with no extra state here.
        val instructionText = if (uiState.isPremium) {
            languageService.getFormattedString(TWReString.scam_shield_premium_instruction_text)
        } else {
            languageService.getFormattedString(TWReString.scam_shield_not_premium_instruction_text)
        }
        TWText(
            text = instructionText,
            modifier = Modifier
                .semanticModifier(
                    tag = "scam_shield_category_manager_text_instruction",
                    text = instructionText,
                ),
            style = getSmallTextStyle(),
            color = colours.text.surface,
        )
    }
}
