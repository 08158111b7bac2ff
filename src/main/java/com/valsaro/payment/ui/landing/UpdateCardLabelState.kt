/*
 * Sets the two amount card labels and the preselected amount type, then picks the payable amount
 * from the view model's current state. TOTALAMOUNT selects the current-due text. Every other type
 * selects the past-due text. Both texts are the ones CurrentDueAmountState writes.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

class UpdateCardLabelState(
    private val preSelected: AmountSelectionType,
    private val viewModel: PaymentSharedViewModel,
    private val totalAmountCardLabel: String,
    private val pastDueCardLabel: String
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // payableAmount comes from viewModel.state.value, not oldState, so it reflects whatever
        // state the view model holds when this runs.
        return oldState.copy(
            totalAmountCardLabel = totalAmountCardLabel,
            pastDueCardLabel = pastDueCardLabel,
            preSelected = preSelected,
            payableAmount = if (preSelected == AmountSelectionType.TOTALAMOUNT) {
                viewModel.state.value.currentDueAmountText
            } else {
                viewModel.state.value.pastDueAmountText
            }
        )
    }

}
