package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.valsaro.paymentinterface.util.AmountSelectionType

internal class OtherAmountCardItem(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel,
    private val landingState: State<LandingState>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reads landingState.value during composition, so this card recomposes when the landing
        // texts change. uiState.showEnterAmount decides whether the enter-amount link shows, and
        // landingState supplies its text.
        OtherAmountCardContent(
            amount = uiState.otherAmountValue,
            isSelected = uiState.amountSelectedIndex == AmountSelectionType.OTHERAMOUNT,
            formattedAmount = viewModel.formatCurrency(uiState.otherAmountValue),
            enterAmount = landingState.value.enterAmountText,
            isShowEnterAmount = uiState.showEnterAmount,
            type = AmountSelectionType.OTHERAMOUNT,
            title = landingState.value.otherAmount,
            onEvent = PaymentSharedEventReference(viewModel),
            edit = uiState.edit
        )
    }
}
