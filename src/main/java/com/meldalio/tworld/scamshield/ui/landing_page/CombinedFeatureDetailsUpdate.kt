/*
 * State reducer built from a CustomerDetails value: it sets scam blocking and premium status from
 * those details and clears the error flag.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CustomerDetails

class CombinedFeatureDetailsUpdate(private val customerDetails: CustomerDetails
) : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(state: ScamShieldLandingPageState): ScamShieldLandingPageState {
        // A null scamBlockEnabled counts as off.
        return state.copy(isScamBlockOn = customerDetails.scamBlockEnabled == true ,
                          isPremium = customerDetails.subscriptionType == "PREMIUM",
                          isError = false,
        )
    }
}
