/*
 * Draws the past-due amount card as a lazy-list item, and reads every value from the shared
 * payment state on each composition.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.paymentinterface.util.AmountSelectionType

internal class PastDueCardItem(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The card counts as selected only while the shared selection index equals PASTDUE. The
        // past-due label serves as both the title and the content description, and the view model
        // formats the amount.
        PastDueCard(
            contentDescription = uiState.pastDue,
            amount = uiState.pastDueAmount,
            isSelected = uiState.amountSelectedIndex == AmountSelectionType.PASTDUE,
            title = uiState.pastDue,
            formattedAmount = viewModel.formatCurrency(uiState.pastDueAmount),
            isShowInfoIcon = uiState.isShowInfoIcon,
            type = AmountSelectionType.PASTDUE,
            onEvent = PaymentSharedEventReference(viewModel))
    }
}
