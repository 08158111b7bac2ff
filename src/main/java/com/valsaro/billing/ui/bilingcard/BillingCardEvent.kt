/*
 * Closed set of events for the billing card; since the class is sealed, a when over it needs no
 * else branch.
 */
package com.valsaro.billing.ui.bilingcard

sealed class BillingCardEvent {
    class GetBillingCardDetails() : BillingCardEvent()
    object viewBill : BillingCardEvent()

    class morePaymentOptions() : BillingCardEvent()
    data class makePayment(val label: String) : BillingCardEvent()
    data class OnBillingLinkFarmClicked(val url: String?, val label: String) : BillingCardEvent()
}
