/*
 * The skip action. It hides the payment prompt, records that accessories were skipped, and only
 * after both events reports selection done with true.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoryAskPaymentView211(
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val onAccessorySelectionDone: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(AccessoriesEvent.IsAskPaymentShow(false))
        onEvent(AccessoriesEvent.IsSkipAccessories(isSkipAccessories = true))
        onAccessorySelectionDone(true)
    }
}
