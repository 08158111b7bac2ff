/*
 * Renders one large content card from a ContentCard and its DynamicCardSpec as a single vertical
 * stack. Each block appears only when its data and spec call for it. The blocks are an optional
 * primary image at the top or bottom, a partner image, the title, the description, one
 * call-to-action or a spacer, a divider, and the legal markdown. The card reports itself to
 * DynamicCardsViewModel once when it enters composition. It sends a click event either from the
 * CTA control or, when the CTA style is HIDDEN, from the whole card. Every event carries the same
 * placement, section and card identifiers, so analytics can match a click to its impression.
 */
package com.valsaro.dynamiccards.shared.compose.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWTertiaryButtonNoIcon
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWHyperlinkText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semantic
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.utils.DynamicCardHorizontalSpacer
import com.valsaro.dynamiccards.shared.compose.utils.alignedTextStyle
import com.valsaro.dynamiccards.shared.compose.utils.alignedTextStyleVariant
import com.valsaro.dynamiccards.shared.compose.utils.createFontTextStyle
import com.valsaro.dynamiccards.shared.compose.utils.getImageUrl
import com.valsaro.dynamiccards.shared.compose.views.DynamicCardBox
import com.valsaro.dynamiccards.shared.compose.views.DynamicImage
import com.valsaro.dynamiccards.shared.compose.views.DynamicMarkdownText
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsEvent
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.dynamiccards.shared.tags.DynamicButtonStyle
import com.valsaro.dynamiccards.shared.tags.DynamicCardImageAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec
import com.valsaro.dynamiccards.shared.tags.DynamicCardVariation
import com.valsaro.dynamiccards.shared.tags.DynamicImageDivider

import timber.log.Timber

/**
 * Stateless composable whose only outputs are the UI it emits and the events it sends through
 * dynamicCardsViewModel.onEvent. The sectionIndex and cardIndex are passed through to events
 * unchanged and are never checked. languageService may be null and is only forwarded to the legal
 * markdown block.
 */
@Composable
fun LargeCard(
    dynamicCardsViewModel: DynamicCardsViewModel,
    sectionId: String,
    sectionIndex: Int,
    card: ContentCard,
    cardIndex: Int,
    dynamicCardSpec: DynamicCardSpec,
    languageService: LanguageService?,
    placement: SectionPlacement,
    modifier: Modifier
) {

    // Keyed on Unit, so the effect runs once each time this card enters composition and not on
    // recomposition. A card that leaves composition and comes back, as in a scrolled lazy list,
    // reports visible again. A new card passed to the same instance does not re-fire the event.
    LaunchedEffect(Unit) {
        // The visible event and every click event below carry the same five identifiers. Keep them
        // in step if one changes.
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

    // -------------------- Image url from Light and Dark-------------------------
    val primaryImageUrl = getImageUrl(isSystemInDarkTheme(), card.primaryImage)
    // Both urls are chosen with the current system dark-theme flag. They may be null or blank, and
    // every image block below checks for that before drawing.
    val partnerImageUrl = getImageUrl(isSystemInDarkTheme(), card.partnerImage)

    //---------------------Spec Types by using path from DynamicCardSpec tags Classes-------------------
    val primaryCtaSpec = dynamicCardSpec.primaryCtaSpec

    // The primary image url is also given to the card box along with the whole spec. The clickable
    // modifier is appended after the caller's modifier, so caller modifiers such as padding wrap
    // the click area.
    DynamicCardBox(
        imageUrl = primaryImageUrl,
        dynamicCardSpec = dynamicCardSpec,
        modifier = modifier.then(
            if (primaryCtaSpec?.buttonStyle == DynamicButtonStyle.HIDDEN) {
                // Without a visible CTA button the whole card handles the click
                Modifier.clickable {
                    // Unlike the button handlers below, this path always sends a click event. It
                    // uses an empty url when the card has no primary CTA or the CTA has no url.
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
            } else {
                // A bare Modifier adds nothing to then, so with a visible CTA style the card
                // itself takes no clicks and only the button does.
                Modifier
            }
        )
    ) {
        // The order of children here is the visual order: top primary image, partner image, title,
        // description, CTA or spacer, divider, legal text, bottom primary image.
        Column(modifier = Modifier) {
            //-------------IMAGE LOGIC HERE -------------------//
            val cardSpecs = dynamicCardSpec.cardSpec

            //----------------if Primary image url has some thing-------------#
            if (cardSpecs.variation == DynamicCardVariation.HALF_IMAGE && cardSpecs.imageAlign == DynamicCardImageAlignment.IMAGE_TOP &&
                !primaryImageUrl.isNullOrBlank()) {
                // The top primary image needs all three conditions: HALF_IMAGE, IMAGE_TOP and a
                // non-blank url. Any other variation never shows the primary image inside the
                // column.
                DynamicImage(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .focusable(),
                    imageUrl = primaryImageUrl,
                    contentDesc = card.primaryImage?.ariaLabel.orEmpty(),
                    spec = dynamicCardSpec.primaryImageSpec
                )
            }

            //----------------if partner image url has some thing-------------#
            if (cardSpecs.variation == DynamicCardVariation.HALF_IMAGE && !partnerImageUrl.isNullOrBlank()) {
                // The partner image ignores imageAlign. It always sits above the title, and
                // only for HALF_IMAGE with a non-blank url.
                DynamicImage(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(
                            start = 0.dp,
                            end = 0.dp,
                            bottom = TMOTheme.currentSpacingScheme.small
                        )
                        .focusable(),
                    imageUrl = partnerImageUrl,
                    contentDesc = card.partnerImage?.ariaLabel.orEmpty(),
                    spec = dynamicCardSpec.partnerImageSpec
                )
            }
            //-----------------Image logic is completed--------------------------------------------//

            var title = card.title
            // The check reads the local title, but the text and the semantics below read
            // card.title again. Both read the same value.
            if (!title.isNullOrBlank()) {
                // The title uses the variant style with the card-level horizontal alignment, while
                // the description uses the plain aligned style.
                val alignText = alignedTextStyleVariant(cardSpecs.cardHorizontalAlign, true)
                // The content description repeats the visible text, and the title is cut to two
                // lines with an ellipsis. For example, a four-line title shows two lines ending in
                // an ellipsis, while a screen reader still reads the full string.
                TWText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusable()
                        .wrapContentHeight()
                        .padding(
                            start = TMOTheme.currentSpacingScheme.large,
                            top = TMOTheme.currentSpacingScheme.small,
                            end = TMOTheme.currentSpacingScheme.large,
                            bottom = TMOTheme.currentSpacingScheme.extraSmall,
                        )
                        .semantics { contentDescription = card.title.orEmpty() },
                    textStyle = alignText,
                    text = card.title.orEmpty(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            var descText = card.description
            // Blank or null descriptions are skipped entirely, so no padding is left behind. The
            // same holds for the title.
            if (!descText.isNullOrBlank()) {
                // The description allows up to five lines before ellipsis, against two for the
                // title.
                val alignDescText = alignedTextStyle(cardSpecs.cardHorizontalAlign)
                TWText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusable()
                        .wrapContentHeight()
                        .padding(
                            start = TMOTheme.currentSpacingScheme.large,
                            top = TMOTheme.currentSpacingScheme.small,
                            end = TMOTheme.currentSpacingScheme.large,
                            bottom = TMOTheme.currentSpacingScheme.extraSmall,
                        )
                        .semantics { contentDescription = card.description.orEmpty() },
                    textStyle = alignDescText,
                    text = descText.orEmpty(),
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            val primaryCta = card.primaryCta
            // Both sides must hold. The CTA title must be non-blank, which also fails when
            // primaryCta itself is null. The style must not be HIDDEN, which passes when
            // primaryCtaSpec is null. For example, HIDDEN with title "Buy" goes to the spacer
            // branch, and the whole card is clickable instead.
            if (!primaryCta?.title.isNullOrBlank() && (primaryCtaSpec?.buttonStyle != DynamicButtonStyle.HIDDEN)) {
                // A null spec or any style not listed falls to the else branch. For example, a
                // null primaryCtaSpec with title "Buy" draws no button and no spacer and only
                // logs.
                when (primaryCtaSpec?.buttonStyle) {
                    // In every button branch the click is sent only when the CTA url is non-null.
                    // An empty url is still sent, and a null url makes the tap do nothing. This
                    // differs from the whole-card click above.
                    DynamicButtonStyle.PRIMARY -> {
                        // Button placement uses cardSpecs.horizontalAlign, which is a separate
                        // field from the cardHorizontalAlign used for text. The primary button is
                        // the only style with small padding at the bottom as well as the top.
                        TMOPrimaryButton(
                            text = primaryCta?.title.orEmpty(),
                            onClick = {
                                card.primaryCta?.url?.let { url ->
                                    dynamicCardsViewModel.onEvent(
                                        DynamicCardsEvent.ContentCardClicked(
                                            sectionIndex = sectionIndex,
                                            cardIndex = cardIndex,
                                            placement = placement,
                                            sectionId = sectionId,
                                            cardId = card.cardId,
                                            url = url
                                        )
                                    )
                                }
                            },
                            modifier = Modifier
                                .semantic(role = Role.Button)
                                .focusable()
                                .align(cardSpecs.horizontalAlign)
                                .padding(
                                    top = TMOTheme.currentSpacingScheme.small,
                                    bottom = TMOTheme.currentSpacingScheme.small
                                )
                        )
                    }

                    // The outlined button has the same click and alignment rules as the primary
                    // one, with extra-small bottom padding.
                    DynamicButtonStyle.SECONDARY -> {
                        TWOutlinedButtonConnect(
                            text = primaryCta?.title.orEmpty(), onClickAction =
                                {
                                    card.primaryCta?.url?.let { url ->
                                        dynamicCardsViewModel.onEvent(
                                            DynamicCardsEvent.ContentCardClicked(
                                                sectionIndex = sectionIndex,
                                                cardIndex = cardIndex,
                                                placement = placement,
                                                sectionId = sectionId,
                                                cardId = card.cardId,
                                                url = url
                                            )
                                        )
                                    }
                                }, modifier =
                            Modifier
                                .semantic(role = Role.Button)
                                .focusable()
                                .align(cardSpecs.horizontalAlign)
                                .padding(
                                    top = TMOTheme.currentSpacingScheme.small,
                                    bottom = TMOTheme.currentSpacingScheme.extraSmall
                                )

                        )
                    }

                    // Same click rules as the other buttons. Only the modifier order differs, with
                    // focusable before semantics, and the spacing matches the secondary style.
                    DynamicButtonStyle.TERTIARY -> {
                        TWTertiaryButtonNoIcon(
                            text = primaryCta?.title.orEmpty(), onClick =
                                {
                                    card.primaryCta?.url?.let { url ->
                                        dynamicCardsViewModel.onEvent(
                                            DynamicCardsEvent.ContentCardClicked(
                                                sectionIndex = sectionIndex,
                                                cardIndex = cardIndex,
                                                placement = placement,
                                                sectionId = sectionId,
                                                cardId = card.cardId,
                                                url = url
                                            )
                                        )
                                    }
                                }, modifier =
                            Modifier
                                .focusable()
                                .semantic(role = Role.Button)
                                .align(cardSpecs.horizontalAlign)
                                .padding(
                                    top = TMOTheme.currentSpacingScheme.small,
                                    bottom = TMOTheme.currentSpacingScheme.extraSmall
                                )
                        )
                    }

                    // The title is both the full text and the link text, so the whole string is
                    // the link. The url is passed both to the component and, through the click
                    // handler, to the view model.
                    DynamicButtonStyle.LINK_BUTTON -> {
                        // This is the one style with no top padding, and its text style is built
                        // here rather than taken from the component. The CTA's own fontStyle wins,
                        // with the card fontStyle used when the CTA spec or its fontStyle is null.
                        TWHyperlinkText(
                            modifier =
                            Modifier
                                .focusable()
                                .align(cardSpecs.horizontalAlign)
                                .semantic(role = Role.Button)
                                .padding(
                                    bottom = TMOTheme.currentSpacingScheme.extraSmall
                                ),
                            fullText = primaryCta?.title.orEmpty(),
                            linkText = primaryCta?.title.orEmpty(),
                            hyperLinkUrl = primaryCta?.url.orEmpty(),
                            onClick = {
                                card.primaryCta?.url?.let { url ->
                                    dynamicCardsViewModel.onEvent(
                                        DynamicCardsEvent.ContentCardClicked(
                                            sectionIndex = sectionIndex,
                                            cardIndex = cardIndex,
                                            placement = placement,
                                            sectionId = sectionId,
                                            cardId = card.cardId,
                                            url = url
                                        )
                                    )
                                }
                            },
                            textStyle = createFontTextStyle(
                                fontStyle = primaryCtaSpec?.fontStyle ?: cardSpecs.fontStyle,
                                textAlignHorizontalTypes = cardSpecs.cardHorizontalAlign
                            ),
                            linkTextDecoration = TextDecoration.Underline
                        )
                    }

                    else -> {
                        // Verbose-level log only. Nothing is drawn in this case, and no spacer
                        // either, so the divider or legal text moves straight up under the
                        // description.
                        Timber.tag("DynamicCards")
                            .v("primary button style Unknown. ${primaryCtaSpec?.buttonStyle} ")
                    }
                }
            } else {
                // Reached when there is no CTA title or the style is HIDDEN, so the space below
                // the text stays filled even without a button.
                DynamicCardHorizontalSpacer()
            }

            // Only the exact DIVIDER value draws the line, and any other value or null leaves it
            // out.
            if (cardSpecs.cardDivider == DynamicImageDivider.DIVIDER) {
                // The divider gets medium bottom spacing to set the legal text apart, against
                // small at the top.
                TWDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = TMOTheme.currentSpacingScheme.small,
                            start = TMOTheme.currentSpacingScheme.large,
                            end = TMOTheme.currentSpacingScheme.large,
                            bottom = TMOTheme.currentSpacingScheme.medium
                        )
                )
            }

            // The legal block is always composed, even when legalText is null and turned into an
            // empty string. It gets the view model, section, card and placement so it can raise
            // its own events.
            DynamicMarkdownText(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.currentSpacingScheme.large,
                        end = TMOTheme.currentSpacingScheme.large
                    ),
                languageService = languageService,
                dynamicCardsViewModel = dynamicCardsViewModel,
                dynamicCardSpec = dynamicCardSpec,
                sectionId = sectionId,
                cardId = card.cardId,
                markdownText = card.legalText.orEmpty(),
                placement = placement
            )

            // Bottom placement of the primary image, mirroring the top check. Keep the two
            // conditions exclusive on imageAlign so the image cannot appear twice.
            if (cardSpecs.variation == DynamicCardVariation.HALF_IMAGE && cardSpecs.imageAlign == DynamicCardImageAlignment.IMAGE_BOTTOM &&
                !primaryImageUrl.isNullOrBlank()) {
                // Same image block and spec as the top placement. Only the position in the column
                // changes, after the legal text.
                DynamicImage(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .focusable(),
                    imageUrl = primaryImageUrl,
                    contentDesc = card.primaryImage?.ariaLabel.orEmpty(),
                    spec = dynamicCardSpec.primaryImageSpec
                )
            }
        }
    }
}
