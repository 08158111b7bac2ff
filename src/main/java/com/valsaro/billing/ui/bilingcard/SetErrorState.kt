package com.valsaro.billing.ui.bilingcard

/**
 * Keeps the previous billingResponse; only the loading and error flags change.
 */
internal object SetErrorState : (BillingCardState) -> BillingCardState {
    override fun invoke(p1: BillingCardState): BillingCardState {
        return p1.copy(
            isLoading = false,
            isError = true
        )
    }
}
