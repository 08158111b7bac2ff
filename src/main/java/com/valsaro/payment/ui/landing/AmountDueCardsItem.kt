package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.valsaro.paymentinterface.util.AmountSelectionType

internal class AmountDueCardsItem(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel
) : (@Composable LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // dueTitle gets currentDueAmount as is, while dueDate gets the same amount run through
        // formatCurrency. The card is selected only when the chosen index is TOTALAMOUNT.
        TotalAmountCard(
            dueTitle = uiState.currentDueAmount,
            dueDate = viewModel.formatCurrency(uiState.currentDueAmount),
            totalAmount = uiState.totalAmount,
            paymentDate = uiState.billInfo.getBillDueDateText(),
            isChecked = uiState.isEnableTotalAmount,
            type = AmountSelectionType.TOTALAMOUNT,
            selected = uiState.amountSelectedIndex == AmountSelectionType.TOTALAMOUNT,
            actionLabel = uiState.billInfo.getPastDueDateError(),
            isShowInfoIcon = uiState.isShowInfoIcon,
            isCardRestoreService = uiState.isCardRestoreService,
            onEvent = { viewModel.onEvent(it) },
        )
    }
}
