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
        // texts change. uiState.showEnterAmount decides whether the error shows, and landingState
        // supplies its text.
        OtherAmountCard(
            amount = uiState.otherAmountValue,
            isSelected = uiState.amountSelectedIndex == AmountSelectionType.OTHERAMOUNT,
            amountText = viewModel.formatCurrency(uiState.otherAmountValue),
            enterAmountLabel = landingState.value.enterAmountText,
            showErrorMsg = uiState.showEnterAmount,
            amountSelectionType = AmountSelectionType.OTHERAMOUNT,
            errorMsg = landingState.value.otherAmount,
            onClick = PaymentSharedEventReference(viewModel),
            isEditMode = uiState.edit
        )
    }
}
