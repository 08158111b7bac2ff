/*
 * Ends loading and marks the card failed, keeping the stored response and flags.
 */
package com.valsaro.billing.ui.bilingcard

internal object SetErrorState : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            isLoading = false,
            isError = true
        )
    }
}
