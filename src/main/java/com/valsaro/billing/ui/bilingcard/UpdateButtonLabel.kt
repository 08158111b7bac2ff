/*
 * File-private state reducer that returns a copy of the billing card state with only buttonLabel
 * set to the given label.
 */
package com.valsaro.billing.ui.bilingcard

private class UpdateButtonLabel(private val label: String) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            buttonLabel = label
        )
    }
}
