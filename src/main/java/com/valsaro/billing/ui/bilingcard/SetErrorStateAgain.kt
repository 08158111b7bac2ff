/*
 * Same transition as SetErrorState: loading off, error on, and all other fields kept.
 */
package com.valsaro.billing.ui.bilingcard

internal object SetErrorStateAgain : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            isLoading = false,
            isError = true
        )
    }
}
