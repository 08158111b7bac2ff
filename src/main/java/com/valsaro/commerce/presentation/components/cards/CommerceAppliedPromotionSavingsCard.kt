/*
 * Shows a promotion savings message as one centred line of text in the theme's discount colour,
 * spanning the full available width. The caller supplies the whole message; nothing is formatted
 * here.
 */
package com.valsaro.commerce.presentation.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommercePromotionAppliedSavingsCard(
    modifier: Modifier = Modifier,
    promotionSavingsText: String,
) {
    val literals = TWValues.literals

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Padding comes before fillMaxWidth, so the text is centred within the width left after
        // the medium12 inset.
        TWText(
            modifier = Modifier
                .padding(all = literals.medium12)
                .fillMaxWidth()
                .semantics {
                    // Screen readers announce the same string the card displays.
                    contentDescription = promotionSavingsText
                },
            text = promotionSavingsText,
            style = TMOTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            color = TMOTheme.colorScheme.textColors.discount,
        )
    }
}
