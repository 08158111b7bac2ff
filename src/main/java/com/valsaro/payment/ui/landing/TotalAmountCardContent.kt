/*
 * Lays out one selectable amount option as a horizontal row: a radio button, a weighted column
 * holding the title and an optional due-date line, the formatted amount, and an optional info
 * icon. Taps on the row and on the radio go through handler factories that receive the enabled
 * flag, selection type and raw amount, together with the shared onEvent callback. The enabled flag
 * sets the radio's selected colour and decides whether the due-date line appears. The caller
 * supplies the colour used for the title and amount. The info icon builds its own handler from the
 * restore-service flag.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.payment.reusables.TWRadioButton
import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * Row content of the total amount card: radio button, title with an optional due date,
 * the formatted amount and an optional info icon.
 */
@Composable
internal fun TotalAmountCardContent(
    isEnableCard: Boolean,
    onEvent: (PaymentSharedEvent) -> Unit,
    type: AmountSelectionType,
    amount: String,
    isSelected: Boolean,
    color: Color,
    formattedAmount: String,
    isShowInfoIcon: Boolean,
    isCardRestoreService: Boolean,
    title: String,
    dueDate: String,
    isShowPastDueDate: Boolean,
) {
    // Outer padding and the radio and info icon sizes read TWValues.Default directly, while the
    // inner spacing reads LocalTWValues.current.
    Row(
        modifier = Modifier
            .padding(TWValues.Default.literals.cardPadding)
            .fillMaxWidth()
            .clickable {
                // The factory is called inside the click lambda, and the function it returns runs
                // at once. The handler is therefore built when the tap happens. The clickable gets
                // no enabled argument, so taps on a disabled card still reach the factory, with
                // isEnableCard set to false.
                TotalAmountCardRowClick(isEnableCard, onEvent, type, amount)()
            },
    ) {
        // Unlike the row, the radio takes the factory's result directly as onClick, so its handler
        // is built during composition. It also uses TotalAmountCardClick rather than the row's
        // TotalAmountCardRowClick.
        TWRadioButton(
            selected = isSelected,
            onClick = TotalAmountCardClick(isEnableCard, onEvent, type, amount),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(Color.Transparent)
                .width(TWValues.Default.literals.radioButtonSize)
                .height(TWValues.Default.literals.radioButtonSize),
            selectedColour = if (!isEnableCard) {
                // On a disabled card the selected radio is drawn in the disabled text colour.
                // Enabled cards use the accent border colour.
                LocalTWTheme.current.currentColours.text.disabled
            } else {
                LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
            }
        )

        // weight(1f) gives the column all leftover width, which pushes the amount and the info
        // icon to the end of the row.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
        ) {
            // The title uses the colour passed in by the caller, so it greys out together with the
            // amount when the card is disabled.
            TWText(
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.paddings.contentStart,
                        bottom = LocalTWValues.current.paddings.titleBottom
                    )
                    .semantics { this.contentDescription = title },
                text = title,
                textStyle = getSmallAltTextStyle().copy(
                    color = color,
                )
            )

            // The due-date line needs both a non-empty string and an enabled card. For example,
            // dueDate "" or isEnableCard false leaves only the title in the column.
            if (dueDate.isNotEmpty() && isEnableCard) {
                Row {
                    if (isShowPastDueDate) {
                        // A past due date adds a filled error icon before the date. The icon's
                        // description is the date string, so screen readers hear the date for both
                        // the icon and the text.
                        Icon(
                            modifier = Modifier
                                .height(LocalTWValues.current.paddings.statusIconSize)
                                .width(LocalTWValues.current.paddings.statusIconSize)
                                .padding(
                                    start = LocalTWValues.current.paddings.contentStart
                                )
                                .align(Alignment.CenterVertically),
                            painter = TMOIcon.ERROR_FILLED.iconPainter(),
                            tint = LocalTWTheme.current.currentColours.darkBorderThick.dividerBorder,
                            contentDescription = dueDate
                        )
                    }

                    TWText(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = LocalTWValues.current.paddings.contentStart,
                            )
                            .semantics { this.contentDescription = dueDate },
                        text = dueDate,
                        textStyle = getSmallTextStyle().copy(
                            color = if (isShowPastDueDate) {
                                // Past due dates use the same dividerBorder colour as the error
                                // icon. Other dates use neutralBorder.
                                LocalTWTheme.current.currentColours.darkBorderThick.dividerBorder
                            } else {
                                LocalTWTheme.current.currentColours.darkBorderThick.neutralBorder
                            },
                        )
                    )
                }

            }
        }

        // The visible text is formattedAmount, but accessibility services are given the raw amount
        // string, so the spoken value can differ from what is shown.
        TWText(
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.paddings.contentStart,
                )
                .align(Alignment.CenterVertically)
                .semantics { this.contentDescription = amount },
            text = formattedAmount,
            textStyle = getSmallAltTextStyle().copy(
                color = color,
            )
        )

        if (isShowInfoIcon) {
            Icon(
                modifier = Modifier
                    .padding(
                        start = TWValues.Default.paddings.infoIconStart,
                    )
                    .width(TWValues.Default.literals.infoIconSize)
                    .height(TWValues.Default.literals.infoIconSize)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // The info handler is built when tapped, and its factory gets only the
                        // restore-service flag and onEvent, not the selection type or amount.
                        TotalAmountCardInfoClick(isCardRestoreService, onEvent)()
                    },
                painter = TMOIcon.INFO_CIRCLE_OUTLINED.iconPainter(),
                tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                contentDescription = "Information Pay in full"
            )
        }
    }
}
