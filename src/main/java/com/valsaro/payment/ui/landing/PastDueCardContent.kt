/*
 * Draws one selectable row for a past-due amount: a radio button, a title, the formatted amount
 * pushed to the row's end, and an optional info icon. Tapping the row or its radio button sends
 * the same selection event with the given type and raw amount. Nothing is stored here, so the
 * caller must track the selection and pass it back in as isSelected. The info icon only asks the
 * caller to open the pay-in-full bottom sheet.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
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
import com.meldalio.tworld.reusables.texts.textstyles.smallAltTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.reusables.TWRadioButton
import com.valsaro.paymentinterface.util.AmountSelectionType

@Composable
internal fun PastDueCard(
    contentDescription: String,
    isSelected: Boolean,
    amount: String,
    formattedAmount: String,
    type: AmountSelectionType,
    title: String,
    isShowInfoIcon: Boolean,
    onEvent: (PaymentSharedEvent) -> Unit
) {
    // The Row asks for top alignment, but every child sets its own centre-vertical alignment, so
    // all items end up centred on the row's height.
    Row(
        Modifier
            .padding(TWValues.literals.padding)
            .fillMaxWidth()
            .clickable {
                // Sends amount rather than formattedAmount, so the handler gets the unformatted
                // value together with the option type.
                onEvent(
                    PaymentSharedEvent.OnSelectAmountOptionSelected(
                        type,
                        amount
                    )
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val iconSize = TWValues.literals.iconSize
        // The button has its own onClick because it handles its own taps, so it repeats the row's
        // event. It never toggles itself and only reflects isSelected. Using iconSize for both
        // width and height keeps it square.
        TWRadioButton(
            selected = isSelected,
            onClick = {
                onEvent(
                    PaymentSharedEvent.OnSelectAmountOptionSelected(
                        type,
                        amount
                    )
                )
            },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(Color.Transparent)
                .width(iconSize)
                .height(iconSize)
        )

        TWText(
            text = title,
            style = smallAltTextStyle.copy(color = LocalTWTheme.current.colors.text.primary),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = LocalTWValues.current.paddings.medium)
                .semantics { this.contentDescription = title }
        )
        // The weighted spacer takes all leftover width, which pushes the amount and any info icon
        // against the row's end edge.
        Spacer(Modifier.weight(1f))
        // Screen readers get the raw amount string here while the screen shows formattedAmount, so
        // what is spoken can differ from what is displayed.
        TWText(
            text = formattedAmount,
            style = smallAltTextStyle.copy(color = LocalTWTheme.current.colors.text.primary),
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.medium)
                .align(Alignment.CenterVertically)
                .semantics { this.contentDescription = amount }
        )
        if (isShowInfoIcon) {
            // The icon's own clickable handles its tap, so tapping it opens the pay-in-full sheet
            // without selecting the row.
            Icon(
                painter = iconPainter(TMOIcon.INFO_CIRCLE_OUTLINED),
                contentDescription = "Information To Restore service",
                modifier = Modifier
                    .padding(start = TWValues.paddings.small)
                    .width(TWValues.literals.infoIconSize)
                    .height(TWValues.literals.infoIconSize)
                    .align(Alignment.CenterVertically)
                    .clickable { onEvent(PaymentSharedEvent.ShowPayFullBottomSheet(isOpen = true)) },
                tint = LocalTWTheme.current.colors.text.primary
            )
        }
    }
}
