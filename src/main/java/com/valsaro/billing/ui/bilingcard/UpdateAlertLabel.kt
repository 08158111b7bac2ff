/*
 * State reducer that returns a copy of the billing card state with only alertMessage replaced by
 * the given label.
 */
package com.valsaro.billing.ui.bilingcard

internal class UpdateAlertLabel(private val label: String) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            alertMessage = label
        )
    }
}
