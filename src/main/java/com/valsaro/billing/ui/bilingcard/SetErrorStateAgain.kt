package com.valsaro.billing.ui.bilingcard

/**
 * Same change as SetErrorState: loading off, error on.
 */
internal object SetErrorStateAgain : (BillingCardState) -> BillingCardState {
    override fun invoke(p1: BillingCardState): BillingCardState {
        return p1.copy(
            isLoading = false,
            isError = true
        )
    }
}
