/*
 * Stores the given feature flags in the card state; BillCardLinkItemsUpdate later reads them from
 * model.state to pick link deeplinks.
 */
package com.valsaro.billing.ui.bilingcard

import com.valsaro.core.featureflags.domain.model.Feature

internal class SetBillingFlags(
    private val billingFlags: Feature
) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        return state.copy(
            billingFlags = billingFlags
        )
    }
}
