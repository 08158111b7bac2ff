/*
 * The confirm action for the payment prompt. It branches on the hasMonthlyPayment flag of the
 * state captured at construction.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoryAskPaymentView22(
    private val state: AccessoriesState,
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val onDoneClicked: () -> Unit,
    private val onAccessorySelectionDone: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // With monthly payment, the payment view is shown and onDoneClicked runs; otherwise
        // selection is reported done with true, and in both cases the prompt is hidden afterwards.
        if (state.hasMonthlyPayment) {
            onEvent(AccessoriesEvent.IsShowAccessoriesPayment(true))
            onDoneClicked()
        } else if (!state.hasMonthlyPayment) {
            onAccessorySelectionDone(true)
        }
        onEvent(AccessoriesEvent.IsAskPaymentShow(false))
    }
}
