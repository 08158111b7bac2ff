/*
 * Draws one selectable protection-plan card: a tag strip, a title with plan name and price,
 * optional short and HTML descriptions, a select/selected button, a "see more benefits" link and
 * an optional caption. The caller owns the selection. Each card compares its own index with
 * selectedOption and reports changes through onItemSelection. Both tap targets ignore taps while
 * isLoading is true. Otherwise they send a ProtectionPlanEvent through onEvent first, then call
 * their own callback. Every card has the same fixed height, and the tag strip is always laid out,
 * only made transparent when empty, so cards line up whether or not they carry a tag.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions

import unnamed.TWHtmlCustomText
import unnamed.styleTrademarks

/**
 * Renders the card at position index. selectedOption is the caller's current choice, and -1 is
 * what this card sends to clear it. isLoading shimmers the text blocks and disables both tap
 * actions. tagToDisplay feeds the top strip, and showBottomText adds a caption and tightens the
 * card padding.
 */
@Composable
fun Protection(
    modifier: Modifier = Modifier,
    selectedOption: Int,
    index: Int,
    protectionPlanItem: ProtectionPlanUI,
    isLoading: Boolean,
    onItemSelection: (Int) -> Unit,
    onShowMoreBenefitsClick: (Boolean) -> Unit,
    showBottomText: Boolean = false,
    tagToDisplay: String,
    onEvent: (ProtectionPlanEvent) -> Unit
) {
    // Read with both ?. and plain calls below. The title and the bottom caption use the ?. form,
    // and the button and link labels call getFormattedString on it directly.
    val languageService = LocalLanguageService.current
    val isDark = isSystemInDarkTheme()
    // Despite its name, this holds the inverse background in dark theme and the primary background
    // in light theme. It is used only as the fill and border colour of the button when this card
    // is selected.
    val white = if (isDark) TMOTheme.colorScheme.background.inverse // Dark mode color
    else TMOTheme.colorScheme.background.primary // Light mode color

    val borderColor = TMOTheme.colorScheme.border.secondary

    val cardBorderWidth = TWValues.literals.small
    // Background switches to the brand accent when this card is the selected one. Height is a
    // fixed cardHeight + cardHeightOffset, so content never grows the card. Because padding comes
    // after clip, it insets the content, and it is small with the bottom caption and medium
    // without.
    TWCard(
        backgroundColor = if (index == selectedOption) TMOTheme.colorScheme.brand.accent else TMOTheme.colorScheme.card.background,
        borderColor = borderColor,
        borderWidth = cardBorderWidth,
        modifier = modifier
            .clip(RoundedCornerShape(TWValues.literals.medium))
            .height(
                TWValues.literals.cardHeight + TWValues.literals.cardHeightOffset
            )
            .padding(if (showBottomText) TWValues.literals.small else TWValues.literals.medium) // Adjust padding inside the card
    ) {
        // Placed first in the card's content, before the main column, with an unmodified Modifier.
        showMostPopularTag(Modifier, tagToDisplay)
        // SpaceBetween pushes the inner block to the top and the remaining space below it. The
        // spacingLarge padding is applied on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(currentDimensions().spacingLarge),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(TWValues.literals.xxSmall, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(TWValues.literals.small, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Translation takes two arguments: the plan name and the string form of
                    // adjustedPriceText.
                    val titleText = languageService?.getTranslationWithArgs(
                        R.string.eip_title_label_for_plan,
                        protectionPlanItem.planName, protectionPlanItem.adjustedPriceText.toString()
                    ).toString()

                    // The trademark styling gets its own 12 sp body style. The Text itself uses a
                    // 14 sp body style in the brand primary colour. The title is marked as a
                    // heading for accessibility navigation.
                    Text(
                        styleTrademarks(
                            titleText,
                            getBodyTextStyle().copy(fontSize = 12.pxToSp())
                        ),
                        color = TMOTheme.colorScheme.brand.primary,
                        style = getBodyTextStyle().copy(fontSize = 14.pxToSp()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .shimmer(isLoading)
                            .semantics { heading() }
                    )

                    // Shown only when the plan has a short description. Its colour flips to
                    // inverse text on a selected card, whose background is the accent, and it uses
                    // the accent on an unselected card.
                    protectionPlanItem.shortDescription?.let {
                        TWText(
                            it,
                            color = if (index == selectedOption) TMOTheme.colorScheme.text.inverse else TMOTheme.colorScheme.brand.accent,
                            style = getCaptionAltTextStyle().copy(fontSize = 11.pxToSp()),
                            modifier = Modifier
                                .fillMaxWidth()
                                .shimmer(isLoading),
                        )
                    }

                }

                // weight(1f) gives this box whatever height is left in the column after the
                // header, button row and caption. The HTML description therefore takes up the
                // slack of the fixed card height. Shimmer is applied even when description is
                // null.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .shimmer(isLoading)
                        .padding(vertical = currentDimensions().spacingLarge)
                ) {
                    protectionPlanItem.description?.let { TWHtmlCustomText(it) }
                }

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = currentDimensions().spacingLarge),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Holds the same test as the inline index == selectedOption checks in this
                    // block, used for the button's colours, icon and text.
                    val selected = index == selectedOption

                    Box(
                        modifier = Modifier
                            .semantics {
                                // Spoken label of the whole button. It is the "selected" string on
                                // the chosen card, or the "select" string followed directly by the
                                // plan name otherwise.
                                contentDescription = if (index == selectedOption) {
                                    languageService.getFormattedString(R.string.selected)
                                } else {
                                    languageService.getFormattedString(R.string.select) + protectionPlanItem.planName
                                }
                                isTraversalGroup = true
                            }
                            .clickable(role = Role.Button) {
                                // Taps during loading do nothing at all, not even the event.
                                // Otherwise OnProtectionPlanSelected is sent on both select and
                                // deselect, before the selection callback.
                                if (!isLoading) {
                                    onEvent(ProtectionPlanEvent.OnProtectionPlanSelected)
                                    // Tapping the chosen card again clears the choice. For
                                    // example, with selectedOption = 2, the card at index 2 sends
                                    // -1, while the card at index 0 sends 0.
                                    if (index == selectedOption) {
                                        onItemSelection(-1)
                                    } else {
                                        onItemSelection(index)
                                    }
                                }
                            }
                            .clip(MaterialTheme.shapes.small)
                            .background(if (selected) white else TMOTheme.colorScheme.background.secondary)
                            .border(
                                border = BorderStroke(
                                    width = TWValues.literals.xSmall,
                                    color = if (selected) white else TMOTheme.colorScheme.background.secondary
                                ),
                                shape = MaterialTheme.shapes.small
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Inner row of the button. The icon and the label are its children, and
                        // their semantics are cleared below, so only the Box's contentDescription
                        // is announced.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(currentDimensions().spacingMedium)
                        ) {
                            // The tick icon appears only on the selected card. It is tinted with
                            // the primary text colour and has start padding of its own.
                            if (selected) {
                                Image(
                                    painter = painterResource(id = R.drawable.tick_grey),
                                    contentDescription = languageService.getFormattedString(R.string.selected),
                                    modifier = Modifier
                                        .padding(
                                            start = TWValues.literals.medium,
                                            top = TWValues.literals.medium,
                                            bottom = TWValues.literals.medium
                                        )
                                        .clearAndSetSemantics { },
                                    colorFilter = ColorFilter.tint(TMOTheme.colorScheme.text.primary)
                                )
                            }
                            // Padding changes with state. When selected, the start is xxSmall
                            // because the tick already supplies the leading space, and the end is
                            // medium. When unselected, both start and end are large, to centre the
                            // lone "select" label. The text is accent-coloured when selected and
                            // plain white otherwise.
                            Text(
                                text = if (selected) languageService.getFormattedString(R.string.selected)
                                else languageService.getFormattedString(R.string.select),
                                modifier = Modifier
                                    .padding(
                                        start = if (selected) TWValues.literals.xxSmall else TWValues.literals.large,
                                        top = TWValues.literals.medium,
                                        end = if (selected) TWValues.literals.medium else TWValues.literals.large,
                                        bottom = TWValues.literals.medium
                                    )
                                    .clearAndSetSemantics { },
                                color = if (selected) TMOTheme.colorScheme.brand.accent else Color.White,
                                style = getLabelTextStyle().copy(fontSize = 12.pxToSp()),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    // Underlined link to the plan's benefits. It sits at the opposite end of the
                    // row from the select button because of SpaceBetween.
                    TWText(
                        text = languageService.getFormattedString(R.string.see_more_benefits),
                        color = TMOTheme.colorScheme.brand.primary,
                        style = getSmallAltTextStyle().copy(
                            fontSize = 11.pxToSp(),
                            textDecoration = TextDecoration.Underline
                        ),
                        modifier = Modifier
                            .clickable(role = Role.Button) {
                                // Ignored while loading. Otherwise it sends
                                // OnSeeMoreBenefitClicked and then asks the caller to show the
                                // benefits, always passing true from here.
                                if (!isLoading) {
                                    onEvent(ProtectionPlanEvent.OnSeeMoreBenefitClicked)
                                    onShowMoreBenefitsClick(true)
                                }
                            }
                            .clearAndSetSemantics {
                                // Replaces the text's own semantics. Screen readers hear the link
                                // string followed directly by the plan name, so each card's link
                                // is distinguishable.
                                contentDescription =
                                    languageService.getFormattedString(R.string.see_more_benefits) + protectionPlanItem.planName
                                isTraversalGroup = true
                            }
                    )
                }
                // Optional caption under the button row. It uses the same selected/unselected
                // colour rule as the short description and shimmers while loading.
                if (showBottomText) {
                    TWText(
                        text = languageService?.getFormattedString(R.string.eip_description_text_1)
                            .toString(),
                        color = if (index == selectedOption) TMOTheme.colorScheme.text.inverse else TMOTheme.colorScheme.brand.accent,
                        style = getCaptionAltTextStyle().copy(fontSize = 11.pxToSp()),
                        modifier = Modifier
                            .shimmer(isLoading)
                    )
                }
            }
        }
    }
}


/**
 * Draws a full-width strip with rounded top corners and an accent background, holding a star icon
 * and tagToDisplay centred side by side. An empty tag sets alpha to 0, which hides the strip but
 * keeps its height in the layout.
 */
@Composable
fun showMostPopularTag(modifier: Modifier, tagToDisplay: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            TWValues.spacings.extraSmall,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    currentDimensions().spacingMedium,
                    currentDimensions().spacingMedium,
                    currentDimensions().zero,
                    currentDimensions().zero
                )
            ) // top rounded corners
            .alpha(if (tagToDisplay == "") 0f else 1f)
            .background(TMOTheme.colorScheme.brand.accent) // background color
            .padding(vertical = currentDimensions().spacingSmall)
            .clearAndSetSemantics {
                // The strip's only spoken label is the tag text, because clearAndSetSemantics
                // drops the child image's and text's own semantics.
                contentDescription = tagToDisplay
            }
    ) {
        // Star sized to spacingLarge and tinted with inverse text so it stays visible on the
        // accent background.
        Image(
            painter = painterResource(id = R.drawable.star),
            contentDescription = tagToDisplay,
            modifier = Modifier.size(currentDimensions().spacingLarge),
            colorFilter = ColorFilter.tint(TMOTheme.colorScheme.text.inverse)
        )

        // Tag label in inverse text at 11 sp, matching the star's tint.
        TWText(
            text = tagToDisplay,
            color = TMOTheme.colorScheme.text.inverse,
            style = getSmallAltTextStyle().copy(fontSize = 11.pxToSp())
        )
    }
}
