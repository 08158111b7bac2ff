/*
 * Maps freshly fetched customer details onto the landing page state as a reducer. invoke copies
 * the given state and overwrites only the listed fields, so every other field keeps its value.
 * Several flags share one source: scamBlockEnabled feeds three fields, riskAlertEnabled feeds
 * three and numberFilterEnabled feeds two.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CustomerDetails

internal class CombinedFeatureCustomerUpdate(
    private val customerDetails: CustomerDetails
) : (ScamShieldLandingPageState) -> ScamShieldLandingPageState {
    override fun invoke(it: ScamShieldLandingPageState) = it.copy(
        customerDetails = customerDetails,
        isScamShieldActive = customerDetails.onboardingStatus == OnboardingStatusType.ACTIVATED.name,
        showDeActivateScamShieldLogic = customerDetails.onboardingStatus == OnboardingStatusType.ACTIVATED.name,
        showActivateScamShieldLogic = shouldShowActivateScamShield(customerDetails),
        hasAddDeviceLimitExceeded = customerDetails.hasAddDeviceLimitExceeded,
        rtdgHasAddDeviceLimitExceeded = customerDetails.rtdgAddDeviceLimitExceeded,
        addedDeviceCount = customerDetails.addedDeviceCount,
        isScamBlockOn = customerDetails.scamBlockEnabled,
        isSBActivatedCaller = customerDetails.scamBlockEnabled,
        isAnySBCaller = customerDetails.scamBlockEnabled,
        numberFilterEnabled = customerDetails.numberFilterEnabled,
        isVerifiedBlockCaller = customerDetails.numberFilterEnabled,
        riskAlertEnabled = customerDetails.riskAlertEnabled,
        isAnyRTDGCaller = customerDetails.riskAlertEnabled,
        isRTDGActivatedCaller = customerDetails.riskAlertEnabled,
    )
}
