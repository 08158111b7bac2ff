/*
 * Wraps the amount row in a Surface that labels the whole card for accessibility. It works out the
 * text colour from the enabled flag and passes every other argument through unchanged.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * Selectable card showing the total amount due.
 */
@Composable
internal fun TotalAmountCard(
    contentDescription: String,
    isSelected: Boolean,
    amount: String,
    formattedAmount: String,
    type: AmountSelectionType,
    isEnableCard: Boolean,
    title: String,
    dueDate: String,
    isShowPastDueDate: Boolean,
    isShowInfoIcon: Boolean,
    isCardRestoreService: Boolean,
    onEvent: (PaymentSharedEvent) -> Unit,
) {
    // This description covers the whole card. The title, due date and amount keep their own
    // descriptions, set inside the row.
    Surface(
        modifier = Modifier
            .semantics { this.contentDescription = contentDescription },
    ) {
        TotalAmountCardContent(
            isEnableCard = isEnableCard,
            onEvent = onEvent,
            type = type,
            amount = amount,
            isSelected = isSelected,
            color = if (isEnableCard) {
                // Enabled cards take the ambient content colour, which the Surface provides.
                // Disabled cards use the theme's disabled text colour for the title and amount.
                LocalContentColor.current
            } else {
                LocalTWTheme.current.currentColours.text.disabled
            },
            formattedAmount = formattedAmount,
            isShowInfoIcon = isShowInfoIcon,
            isCardRestoreService = isCardRestoreService,
            title = title,
            dueDate = dueDate,
            isShowPastDueDate = isShowPastDueDate,
        )
    }
}
