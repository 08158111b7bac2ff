/*
 * Renders a full-width row for a device connection charge, with a label and link on the left and
 * the amount due today on the right. CommerceDeviceConnectionCharge composes the other two
 * functions. It passes its click callback through to the link and turns a null charge into an
 * empty price string.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceDeviceConnectionCharge(
    dccText: String,
    whatsThisText: String,
    taxText: String,
    deviceConnectionCharge: String?,
    onLinkClick: () -> Unit
) {
    // Passing true makes the Row a single accessibility node that combines its children's
    // semantics.
    val mergeDescendants = true

    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .semantics(mergeDescendants) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        DeviceConnectionChargeTextWithLink(
            modifier = Modifier.padding(start = TWValues.literals.xS),
            dccText = dccText,
            whatsThisText = whatsThisText
        ) {
            // The trailing lambda fills the onLinkClicked parameter and forwards each click to the
            // caller's callback.
            onLinkClick()
        }

        // clearAndSetSemantics with an empty block removes the descriptions DueToday sets on its
        // children, so this right column adds nothing to the row's spoken text.
        DueToday(
            modifier = Modifier
                .padding(end = TMOTheme.spacingScheme.extraSmall)
                .clearAndSetSemantics { },
            price = deviceConnectionCharge ?: "",
            taxMessage = taxText
        )
    }
}

@Composable
fun DeviceConnectionChargeTextWithLink(
    modifier: Modifier = Modifier,
    dccText: String,
    whatsThisText: String,
    prefixContentDescription: String? = "",
    onLinkClicked: () -> Unit
) {
    val mergeDescendants = false

    Column(modifier = modifier) {
        TWText(
            text = dccText,
            modifier = Modifier
                .padding(vertical = TMOTheme.spacingScheme.xxSmall)
                .semantics(mergeDescendants) {
                    // With the default empty prefix and a dccText of "Fee", this gives " Fee ". A
                    // null prefix would be written as the text "null".
                    contentDescription = "$prefixContentDescription $dccText "
                }
                .testTag("cartItemModel"),

            color = LocalTWTheme.current.currentColours.text.primary,
            style = TMOTheme.typeScheme.subtitle
        )

        // The link shows whatsThisText and calls onLinkClicked when tapped.
        CommerceRemoveLink(
            label = whatsThisText,
            onClickLinkListener = onLinkClicked
        )
    }
}

@Composable
fun DueToday(
    price: String,
    taxMessage: String?,
    modifier: Modifier = Modifier
) {
    val mergeDescendants = false

    // The Column merges its children. mergeDescendants is false on each text, so the price and tax
    // texts do not merge their own descendants.
    Column(modifier = modifier.semantics(true) {}) {
        TWText(
            text = price,
            modifier = Modifier.testTag("dueTodayPrice")
                .align(Alignment.End)
                .semantics(mergeDescendants) {
                    // A space separates label and price, so a price of "$5" gives "Due today $5".
                    contentDescription = "Due today " + price
                },
            color = LocalTWTheme.current.currentColours.text.primary,
            style = TMOTheme.typeScheme.subtitle
        )

        // The tax line is left out only when taxMessage is null. An empty string still renders an
        // empty text.
        if (taxMessage != null) {
            TWText(
                text = taxMessage,
                modifier = Modifier
                    .align(Alignment.End)
                    .testTag("dueTodayTaxMessage")
                    .semantics(mergeDescendants) {
                        // The spoken description matches the visible tax text.
                        contentDescription = taxMessage
                    },
                color = LocalTWTheme.current.currentColours.text.primary,
                style = TMOTheme.typeScheme.caption
            )
        }
    }
}
