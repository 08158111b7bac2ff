/*
 * Holds the relative request paths that NetworkPassApiService's POST annotations use. Annotation
 * arguments must be compile-time constants, so these must stay const val. All paths but
 * VERIFY_ADDRESS sit under the digital-bff prefix.
 */
package com.valsaro.prospectexperience.data.remote

object NetworkPassApiEndpoints {
    //Trial status check
    const val TRIAL_STATUS = "digital-bff/sales/network-pass/v1/trial-status"

    //Trial customer info
    const val TRIAL_CONTACT_INFO = "digital-bff/sales/network-pass/v1/trial-contact-info"

    //Order tracking
    const val ORDER_STATUS = "digital-bff/sales/network-pass/v1/order-status"

    //Stats
    const val NETWORK_PASS_OVER_ALL_SCORE_CARD = "digital-bff/services/network-pass/v1/network-scorecard"
    /**
     * This path differs from the overall scorecard path only by its suffix, and both take the same
     * request body.
     */
    const val NETWORK_PASS_SUMMARY_SCORE_CARD = "digital-bff/services/network-pass/v1/network-scorecard-summary"

    // address eligibility
    const val VERIFY_ADDRESS = "common/auth/address/verify"
    /**
     * Lives under the sales prefix, like the trial calls, not under services like the stats paths.
     */
    const val TRIAL_ADDRESS_ELIGIBILITY = "digital-bff/sales/network-pass/v1/trial-offer-eligibility"

    // trial order
    const val PLACE_NETWORK_PASS_TRIAL = "digital-bff/sales/network-pass/v1/place-trial-order"
}
