/*
 * SmallCard draws one content card: an optional image on the left, a title and description on the
 * right, and optional legal text below a divider. When it enters composition it reports the card
 * as visible to the view model, and a click anywhere on the card reports a click event to the same
 * view model. The theme picks the image URL, which goes both to DynamicCardBox and to the inline
 * image. Alignment, arrangement and the legal text style all come from dynamicCardSpec.cardSpec.
 */
package com.valsaro.dynamiccards.shared.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.utils.DynamicCardVerticalSpacer
import com.valsaro.dynamiccards.shared.compose.utils.alignedTextStyle
import com.valsaro.dynamiccards.shared.compose.utils.alignedTextStyleVariant
import com.valsaro.dynamiccards.shared.compose.views.DynamicCardBox
import com.valsaro.dynamiccards.shared.compose.views.DynamicImage
import com.valsaro.dynamiccards.shared.compose.views.DynamicMarkdownText
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsEvent
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec
import com.valsaro.dynamiccards.shared.tags.DynamicLegalTextStyle

/**
 * sectionId, sectionIndex, cardIndex and placement are not drawn; they only identify this card in
 * the visible, click and legal text events. The caller's modifier is extended with the click
 * handler, so any caller modifiers are applied before it.
 */
@Composable
internal fun SmallCard(
    sectionIndex: Int,
    cardIndex: Int,
    modifier: Modifier,
    languageService: LanguageService?,
    card: ContentCard,
    placement: SectionPlacement,
    dynamicCardsViewModel: DynamicCardsViewModel,
    dynamicCardSpec: DynamicCardSpec,
    sectionId: String
) {
    // Keyed on Unit, the effect runs once each time this card enters composition, not on
    // recomposition. If a different card is shown in the same slot without leaving composition, no
    // new visible event is sent.
    LaunchedEffect(Unit) {
        // Fire a view event when the card is shown
        dynamicCardsViewModel.onEvent(
            DynamicCardsEvent.ContentCardVisible(
                placement = placement,
                sectionId = sectionId,
                sectionIndex = sectionIndex,
                cardId = card.cardId,
                cardIndex = cardIndex
            )
        )
    }

    // Reading the system theme here recomposes the card when the theme changes. In dark mode the
    // darkMode URL is used, otherwise lightMode, and a card with no primaryImage gets null.
    val primaryImageUrl = if (isSystemInDarkTheme()) {
        card.primaryImage?.darkMode
    } else {
        card.primaryImage?.lightMode
    }

    DynamicCardBox(
        imageUrl = primaryImageUrl,
        dynamicCardSpec = dynamicCardSpec,
        modifier = modifier.clickable {
            // The whole card area is clickable. The click is reported even without a primary CTA,
            // and then url is sent as an empty string.
            dynamicCardsViewModel.onEvent(
                DynamicCardsEvent.ContentCardClicked(
                    sectionIndex = sectionIndex,
                    cardIndex = cardIndex,
                    placement = placement,
                    sectionId = sectionId,
                    cardId = card.cardId,
                    url = card.primaryCta?.url ?: ""
                )
            )
        }
    ) {
        // Every layout choice below, and whether legal text is shown, is read from this spec.
        val cardLayoutSpec = dynamicCardSpec.cardSpec
        Column {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Card image
                if (!primaryImageUrl.isNullOrEmpty()) {
                    // The image takes weight 2 against the text's weight 8, so the width left
                    // after the spacer splits 2:8. For example, 200dp leaves 40dp for the image
                    // and 160dp for the text. Without an image, the text row is the only weighted
                    // child and takes all of that width. A missing ariaLabel becomes an empty
                    // description.
                    DynamicImage(
                        Modifier.weight(weight = 2f, fill = true).focusable(),
                        imageUrl = primaryImageUrl,
                        contentDesc = card.primaryImage?.ariaLabel ?: "",
                        spec = dynamicCardSpec.primaryImageSpec
                    )
                }
                // The spacer is drawn even when no image is shown, so the text still starts after
                // it.
                DynamicCardVerticalSpacer()

                // Content Text
                Row(
                    modifier = Modifier.weight(weight = 8f, fill = true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = cardLayoutSpec.verticalAlign
                ) {
                    // The column is only as tall as its texts, and the parent row's verticalAlign
                    // positions it within the image's height.
                    Column(
                        modifier = Modifier.wrapContentHeight(),
                        verticalArrangement = cardLayoutSpec.verticalArrange,
                        horizontalAlignment = cardLayoutSpec.horizontalAlign
                    ) {
                        // Title
                        if (!card.title.isNullOrEmpty()) {
                            // The title is cut to two lines with an ellipsis. It uses
                            // alignedTextStyleVariant, while the description uses
                            // alignedTextStyle, so both follow the same horizontal alignment but
                            // can differ in style.
                            TMText(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .focusable()
                                    .padding(bottom = TMOTheme.spacingScheme.textGap)
                                    .semantics {
                                        // Screen readers get the full title text even when the
                                        // visible text is shortened with an ellipsis.
                                        contentDescription = card.title ?: ""
                                    },
                                text = card.title ?: "",
                                textStyle = alignedTextStyleVariant(
                                    cardLayoutSpec.cardHorizontalAlign
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                        // Description
                        if (!card.description.isNullOrEmpty()) {
                            // The description allows up to five lines. A null description is treated
                            // like an empty one, so nothing is drawn.
                            TMText(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .focusable()
                                    .padding(bottom = TMOTheme.spacingScheme.textGap)
                                    .semantics {
                                        // As with the title, the full description is read out even
                                        // past the five visible lines.
                                        contentDescription = card.description ?: ""
                                    },
                                text = card.description ?: "",
                                textStyle = alignedTextStyle(
                                    cardLayoutSpec.cardHorizontalAlign
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 5
                            )
                        }
                    }
                }
            }

            // Legal Text
            if (!card.legalText.isNullOrEmpty() && cardLayoutSpec.legalTextStyle == DynamicLegalTextStyle.HORIZONTAL_RULE) {
                // Both the divider and the legal text appear only when the legal text is non-empty
                // and the style is HORIZONTAL_RULE. With any other style, this card shows no legal
                // text at all. The divider is kept out of focus so navigation skips it.
                TWDivider(
                    modifier = Modifier
                        .focusable(false)
                        .fillMaxWidth()
                        .padding(
                            top = TMOTheme.spacingScheme.dividerSpacing,
                            bottom = TMOTheme.spacingScheme.dividerSpacing
                        ),
                )
                // The markdown text gets the same sectionId, cardId and placement as the card
                // events, along with the view model. languageService is passed on even when it is
                // null.
                DynamicMarkdownText(
                    modifier = Modifier,
                    languageService = languageService,
                    dynamicCardsViewModel = dynamicCardsViewModel,
                    dynamicCardSpec = dynamicCardSpec,
                    sectionId = sectionId,
                    cardId = card.cardId,
                    markdownText = card.legalText ?: "",
                    placement = placement
                )
            }
        }
    }
}
