/*
 * Marks the card as loading; isError and the stored data stay as they were.
 */
package com.valsaro.billing.ui.bilingcard

internal object SetLoadingState : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            isLoading = true
        )
    }
}
