/*
 * Draws a promotions block: a title row with an info icon, then one row per promotion string, each
 * made of a marker and the text with a localized screen-reader description. CommercePromotionsView
 * picks the wrapper, and PromotionContent draws the same content in both cases. When
 * showChevronIcon is true, the content sits inside a bordered CommerceNavButton whose click calls
 * onClick(true). Otherwise the content is shown without a button.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The onClick callback is only reached through the button branch, and that branch only ever passes
 * true.
 */
@Composable
fun CommercePromotionsView(
    promotionLabel: String,
    promotions: List<String>,
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit),
    showChevronIcon: Boolean = true
) {
    // mergeDescendants = true folds the children's semantics into this Column, so accessibility
    // services can treat the whole block as one node.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showChevronIcon) {
            CommerceNavButton(
                modifier = if (!showChevronIcon) Modifier.semantics {} else Modifier,
                contentPadding = PaddingValues(TWValues.literals.padding),
                onClick = { onClick(true) },
                showBorder = true
            ) {
                PromotionContent(promotionLabel, promotions)
            }
        } else {
            PromotionContent(promotionLabel, promotions)
        }
    }
}

/**
 * Draws the title row, then the promotion rows in list order; an empty list leaves only the title
 * row.
 */
@Composable
private fun PromotionContent(promotionLabel: String, promotions: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TWText(
                modifier = Modifier.semantics {
                    contentDescription = promotionLabel
                },
                text = promotionLabel,
                color = TMOTheme.getColorScheme().textColors.primary,
                style = TMOTheme.getTypeScheme().titleStyle
            )
            // The icon carries its own localized description and is centred vertically against the
            // title text.
            Image(
                painter = painterResource(id = R.drawable.ht_icon_add_info_filled_24),
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.more_information),
                modifier = Modifier.padding(start = TMOTheme.getSpacingScheme().small)
                    .align(Alignment.CenterVertically)
            )
        }

        // The arguments are the promotion with its one-based position, plus the list size. For
        // example, "Free shipping" at index 1 of 3 items passes "Free shipping 2" and 3.
        promotions.forEachIndexed { index, promotion ->
            val promotionTalkBackText = LocalLanguageService.current?.getTranslationWithArgs(
                R.string.title_promotion_label_Coach,
                "$promotion ${index + 1}",
                promotions.size
            )
            Row(
                modifier = Modifier.padding(top = TMOTheme.getSpacingScheme().small),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // clearAndSetSemantics with an empty block removes the marker from the
                // accessibility tree, so it is not read aloud.
                TWText(
                    modifier = Modifier.clearAndSetSemantics {},
                    text = "\u2022",
                    color = TMOTheme.getColorScheme().textColors.primary,
                    style = TMOTheme.getTypeScheme().bodyStyle
                )
                // The semantics description replaces the visible promotion text for screen readers
                // with the translated, positioned string.
                TWText(
                    modifier = Modifier.padding(
                        start = TMOTheme.getSpacingScheme().small,
                        end = TMOTheme.getSpacingScheme().medium
                    ).semantics { contentDescription = promotionTalkBackText.toString() },
                    text = promotion,
                    color = TMOTheme.getColorScheme().textColors.primary,
                    style = TMOTheme.getTypeScheme().bodyStyle
                )
            }
        }
    }

}
