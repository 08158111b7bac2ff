/*
 * Draws the shopping card as a centered column. From top to bottom it shows a full-width image, a
 * title and subtitle looked up through languageService, a checkout button and a markdown footnote.
 * The only value read from state is isShopNowEnabled, which gates the button. Pressing the button
 * sends OrderConfirmationEvent.OnCheckoutClick through onEvent. Each of the three text items sets
 * an accessibility description that matches the string it shows.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.toAnnotatedString

/**
 * Content of the shopping card: image, title, subtitle, checkout button and a markdown note.
 */
@Composable
internal fun ShoppingCardContent(
    languageService: LanguageService?,
    state: OrderConfirmationState,
    onEvent: (OrderConfirmationEvent) -> Unit,
) {
        // Uses TWValues.Default rather than a passed-in values object, so every padding and height
        // below comes from the default set.
        val values = TWValues.Default
        // The image size, the horizontal padding and the gaps between items all come from this
        // literal group.
        val literal = values.literal
        // Children stack from the top and are centered horizontally, with spacing.contentTop above
        // the first child.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.spacing.contentTop),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image fills the width at imageHeight, with imageHorizontalPadding on both sides
            // and itemSpacing below it. A null description marks it as decorative for
            // accessibility.
            NetworkImage(
                modifier = Modifier
                    .height(literal.imageHeight)
                    .fillMaxWidth()
                    .padding(
                        start = literal.imageHorizontalPadding,
                        end = literal.imageHorizontalPadding,
                        bottom = literal.itemSpacing,
                    )
                    .align(Alignment.CenterHorizontally),
                imageUrl = "https://cdn.example/assets/web/watch_image.jpeg",
                contentDescription = null,
            )
            // Title in label style, with itemSpacing above and textSpacing below, so it sits
            // textSpacing plus textSpacing away from the subtitle.
            TWText(
                text = languageService.getFormattedString(2132017735),
                modifier = Modifier
                    .padding(
                        start = literal.horizontalPadding,
                        top = literal.itemSpacing,
                        end = literal.horizontalPadding,
                        bottom = literal.textSpacing,
                    )
                    .semantics {
                        // The description is formatted a second time from the same resource, so
                        // screen readers read exactly what is shown.
                        contentDescription = languageService.getFormattedString(2132017735)
                    },
                color = LocalTWTheme.current.colors().text.primary,
                textAlign = TextAlign.Center,
                style = getLabelTextStyle(),
            )
            // The subtitle's bottom padding is horizontalPadding, which sets the gap between the
            // subtitle and the checkout button.
            TWText(
                text = languageService.getFormattedString(2132017734),
                modifier = Modifier
                    .padding(
                        start = literal.horizontalPadding,
                        top = literal.textSpacing,
                        end = literal.horizontalPadding,
                        bottom = literal.horizontalPadding,
                    )
                    .semantics {
                        // Looked up again from the same resource as the subtitle's text, so the
                        // spoken and shown strings match.
                        contentDescription = languageService.getFormattedString(2132017734)
                    },
                color = LocalTWTheme.current.colors().text.primary,
                textAlign = TextAlign.Center,
                style = getSmallTextStyle(),
            )
            // Keyed on onEvent, so the button gets the same click lambda across recompositions
            // until a different onEvent is passed.
            val onCheckoutClick = remember(onEvent) {
                { onEvent(OrderConfirmationEvent.OnCheckoutClick) }
            }
            // Enabled only while state.isShopNowEnabled is true. The empty semantics block with
            // mergeDescendants folds the button's inner nodes into one accessibility node.
            TWPrimaryButton(
                text = languageService.getFormattedString(2132017744),
                modifier = Modifier.semantics(mergeDescendants = true) {},
                enabled = state.isShopNowEnabled,
                onClick = onCheckoutClick,
            )
            // Together with the footnote's own top padding, this makes a gap of twice itemSpacing
            // below the button.
            Spacer(modifier = Modifier.height(literal.itemSpacing))
            // The footnote is given the footnote-alt style and uses bottomPadding as its last
            // inset, closing the card.
            MarkdownText(
                text = languageService.getFormattedString(2132017745),
                modifier = Modifier
                    .semantics {
                        // Because toAnnotatedString gets null for its last two arguments and only
                        // .text is kept, link and style annotations are left out of the
                        // description.
                        role = Role.Button
                        // Plain text of the markdown is used for accessibility
                        contentDescription =
                            toAnnotatedString(languageService.getFormattedString(2132017745), null, null).text
                    }
                    .padding(
                        start = literal.horizontalPadding,
                        top = literal.itemSpacing,
                        end = literal.horizontalPadding,
                        bottom = literal.bottomPadding,
                    ),
                style = getFootnoteAltTextStyle(),
                onLinkClicked = {},
            )
        }
    }
