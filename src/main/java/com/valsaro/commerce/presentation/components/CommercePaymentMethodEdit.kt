/*
 * Renders a payment-method section in one of two layouts, chosen by whether any card digits are
 * supplied. With digits, a navigation button shows a heading, the card brand icon, the brand name
 * and the masked last digits. Without digits, a header and a bordered "add" row are shown instead.
 * Both layouts run onUpdatePaymentMethod on a click and on the release of Space or Enter.
 * Screen-reader descriptions combine localized strings from the composition's language service
 * with fixed English brand names.
 */
package com.valsaro.commerce.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.utils.toPaymentIcon
import com.valsaro.core.designsystem.media.paymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.paymentinterface.util.CardType

@Composable
fun CommercePaymentMethod(
    modifier: Modifier = Modifier, showChevron: Boolean = true, last4DigitsText: String = "",
    cardType: CardType = CardType.OTHERS, onUpdatePaymentMethod: () -> Unit
) {
    Column(modifier = modifier) {
        // The language service is read from a composition local, so its strings follow whatever
        // provider encloses this composable.
        val res = LocalLanguageService.current
        // This description is built once per composition and shared by the heading text in both
        // branches, so it always ends with the appended "Heading" line.
        val desc = res.getFormattedString(R.string.commerce_payment_method_section_name) + "\nHeading\n"

        // Only emptiness decides the layout: "1234" gives the card button, while "" gives the add
        // prompt, where cardType is not used.
        if (last4DigitsText.isNotEmpty()) {
            CommerceNavButton(
                onClick = {
                    onUpdatePaymentMethod()
                }, modifier = Modifier.onKeyEvent { event ->
                    // Space or Enter triggers the action once the key is released
                    if ((event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Space and Enter are consumed on both key down and key up, but the
                        // callback runs only on key up, so one press triggers it once rather than
                        // twice.
                        if (event.type == KeyEventType.KeyUp) {
                            onUpdatePaymentMethod()
                        }
                        // Returning true stops the Space or Enter event from also reaching other
                        // handlers.
                        true
                    } else {
                        // Any other key returns false and stays available to other handlers.
                        false
                    }
                },
                contentPadding = PaddingValues(
                    TMOTheme.spacingScheme.small,
                    TMOTheme.spacingScheme.small,
                    TMOTheme.spacingScheme.small,
                    TMOTheme.spacingScheme.small
                ),
                showChevronIcon = showChevron,
                content = {
                    Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                        // The heading row fills the available width and height, with SpaceBetween
                        // arranging its children.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .fillMaxHeight(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            TWText(
                                text = res.getFormattedString(R.string.commerce_payment_method_section_name),
                                modifier = Modifier.semantics { contentDescription = desc },
                                textStyle = TMOTheme.typeScheme.body,
                                textColor = TMOTheme.colorScheme.text.primary
                            )
                        }
                        // Second row: the brand icon followed by the masked card text, both
                        // vertically centered.
                        Row(
                            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small)
                        ) {
                            // The else arm covers OTHERS and any other CardType value. The same
                            // label feeds the image description and the visible text, so the two
                            // always name the same brand.
                            val cardTypeDesc = when (cardType) {
                                CardType.VISA -> "Visa"
                                CardType.MASTERCARD -> "Mastercard"
                                CardType.AMERICAN_EXPRESS -> "American Express"
                                CardType.DISCOVER -> "Discover"
                                else -> "Others"
                            }

                            // The icon comes from the same cardType through toPaymentIcon, which
                            // keeps it in step with the label computed above.
                            Image(
                                painter = paymentIconPainter(toPaymentIcon(cardType), true),
                                contentDescription = "$cardTypeDesc card icon",
                                modifier = Modifier
                                    .padding(end = TMOTheme.spacingScheme.extraSmall)
                                    .align(Alignment.CenterVertically)
                            )
                            // The visible text is the brand, a space, an asterisk and the digits,
                            // so VISA with "1234" shows "Visa *1234".
                            TWText(
                                text = "$cardTypeDesc *${last4DigitsText}",
                                modifier = Modifier
                                    .semantics {
                                        // For VISA and "1234", the description starts "Visa
                                        // Star1234", with the localized suffix appended directly
                                        // after the digits.
                                        contentDescription = cardTypeDesc + " Star" + last4DigitsText +
                                            res.getFormattedString(R.string.card_number_description_suffix)
                                    }
                                    .align(Alignment.CenterVertically),
                                textStyle = TMOTheme.typeScheme.body,
                                textColor = TMOTheme.colorScheme.text.primary
                            )
                        }
                    }
                })
        } else {
            // The empty-card branch shows the header string rather than the section name used by
            // the card button.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(), horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TWText(
                    text = res.getFormattedString(R.string.commerce_payment_method_header),
                    textStyle = TMOTheme.typeScheme.body,
                    textColor = TMOTheme.colorScheme.text.primary
                )
            }

            // Modifier order matters here. The clip comes before the background and the click
            // handling, so both are drawn inside the rounded shape. The border is drawn after
            // them, and the final padding insets only the row's content.
            Row(
                modifier = Modifier
                    .padding(top = TMOTheme.spacingScheme.medium)
                    .height(TMOTheme.spacingScheme.buttonHeight)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(TMOTheme.spacingScheme.extraSmall))
                    .background(color = MaterialTheme.colorScheme.background)
                    .onKeyEvent { event ->
                        if ((event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                            // This uses the same key-up rule as the card button, so keyboard and
                            // click behave alike in both branches.
                            if (event.type == KeyEventType.KeyUp) {
                                onUpdatePaymentMethod()
                            }
                            // Consuming the event here keeps Space and Enter from being handled a
                            // second time by the clickable that follows.
                            true
                        } else {
                            false
                        }
                    }
                    .clickable {
                        // A pointer click calls the same callback as the keyboard path.
                        onUpdatePaymentMethod()
                    }
                    .border(
                        border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.outline),
                        shape = RoundedCornerShape(TMOTheme.spacingScheme.extraSmall),
                    )
                    .padding(horizontal = TMOTheme.spacingScheme.extraSmall),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacers on either side of the icon add an extra gap on top of the row's
                // horizontal padding.
                Spacer(modifier = Modifier.width(width = TMOTheme.spacingScheme.extraSmall))
                // The null content description leaves the icon out of screen-reader output, and
                // the text next to it carries the label instead.
                Icon(
                    Icons.Filled.Add,
                    null,
                    modifier = Modifier.size(TMOTheme.spacingScheme.iconSize)
                )
                Spacer(modifier = Modifier.width(width = TMOTheme.spacingScheme.extraSmall))
                // This text reuses the shared heading description, so assistive output matches the
                // heading in the card branch.
                TWText(
                    text = res.getFormattedString(R.string.commerce_payment_method_section_name),
                    modifier = Modifier.semantics { contentDescription = desc },
                    textStyle = TMOTheme.typeScheme.body
                )
            }
        }
    }
}
