package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.valsaro.paymentinterface.util.AmountSelectionType

internal class AmountDueCardsItem(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // amount gets currentDueAmount as is, while formattedAmount gets the same amount run through
        // formatCurrency. The card is selected only when the chosen index is TOTALAMOUNT.
        TotalAmountCard(
            contentDescription = uiState.totalAmount,
            amount = uiState.currentDueAmount,
            formattedAmount = viewModel.formatCurrency(uiState.currentDueAmount),
            title = uiState.totalAmount,
            dueDate = uiState.billInfo.billDueDateText,
            isEnableCard = uiState.isEnableTotalAmount,
            type = AmountSelectionType.TOTALAMOUNT,
            isSelected = uiState.amountSelectedIndex == AmountSelectionType.TOTALAMOUNT,
            isShowPastDueDate = uiState.billInfo.pastDueDateError,
            isShowInfoIcon = uiState.isShowInfoIcon,
            isCardRestoreService = uiState.isCardRestoreService,
            onEvent = { viewModel.onEvent(it) },
        )
    }
}
