/*
 * Draws one row of an amount-selection card: a radio button and a title on the left, then a
 * flexible spacer, then either a link asking the user to enter an amount or the formatted amount
 * followed by an edit link. Every user action goes out through onEvent. The radio button reports
 * the selection type and the raw amount, and both links ask for the bottom sheet to open. Which
 * trailing texts appear depends only on isShowEnterAmount and on whether amount is empty.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.valsaro.payment.reusables.TWRadioButton
import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * amount is the raw value used in the selection event and by screen readers, while formattedAmount
 * is only what is displayed; enterAmount and edit are the two link labels.
 */
@Composable
internal fun OtherAmountCardContent(
    isSelected: Boolean,
    onEvent: (PaymentSharedEvent) -> Unit,
    type: AmountSelectionType,
    amount: String,
    title: String,
    isShowEnterAmount: Boolean,
    enterAmount: String,
    formattedAmount: String,
    edit: String
) {

    // Card content
    Row(
        modifier = Modifier
            .padding(TWValues.literals.cardPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The selection event carries amount even when it is empty, so this option can be selected
        // before any amount has been entered.
        TWRadioButton(
            selected = isSelected,
            onClick = {
                onEvent(
                    PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount)
                )
            },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(Color.Transparent)
                .width(TWValues.literals.radioButtonSize)
                .height(TWValues.literals.radioButtonSize)
        )

        // semantics(false) means this node does not merge its descendants, and its spoken
        // description is the title itself.
        TWText(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = LocalTWValues.current.paddings.itemSpacing)
                .semantics(false) {
                    contentDescription = title
                },
            style = getSmallAltTextStyle()
                .copy(color = LocalTWTheme.current.currentColours.text.primary)
        )

        // The weight(1f) spacer takes all leftover width, which pushes the trailing texts to the
        // row's end.
        Spacer(Modifier.weight(1f))

        // The link appears only when both conditions hold: isShowEnterAmount true with amount ""
        // shows it, while amount "12.50" hides it and shows the amount and edit texts instead.
        if (isShowEnterAmount) {
            if (amount.isEmpty()) {
                // Here clickable comes before padding, so the start padding is part of the touch
                // area; the edit link applies padding first, which leaves its padding outside the
                // touch area.
                TWText(
                    text = enterAmount,
                    modifier = Modifier
                        .clickable(onClick = {
                            // show bottom sheet
                            onEvent(
                                PaymentSharedEvent.ShowBottomSheet(
                                    isOpen = true
                                )
                            )
                        })
                        .padding(start = LocalTWValues.current.paddings.itemSpacing)
                        .align(Alignment.CenterVertically)
                        .semantics(false) {
                            contentDescription = enterAmount
                        },
                    style = getSmallAltTextStyle()
                        .copy(color = LocalTWTheme.current.currentColours.text.link),
                )
            }
        }

        // This block ignores isShowEnterAmount, so when that flag is false and amount is empty,
        // nothing follows the spacer.
        if (amount.isNotEmpty()) {
            TWText(
                text = formattedAmount,
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.itemSpacing)
                    .align(Alignment.CenterVertically)
                    .semantics(false) {
                        // Screen readers hear the raw amount, not the formattedAmount text shown
                        // on screen.
                        contentDescription = amount
                    },
                style = getSmallAltTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours.text.primary)
            )

            // "edit" action reopening the amount bottom sheet
            TWText(
                text = edit,
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.itemSpacing)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = {
                        // show bottom sheet
                        onEvent(
                            PaymentSharedEvent.ShowBottomSheet(
                                isOpen = true
                            )
                        )
                    })
                    .semantics(false) {
                        contentDescription = edit
                    },
                style = getSmallAltTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours.text.link),
            )
        }
    }
}
