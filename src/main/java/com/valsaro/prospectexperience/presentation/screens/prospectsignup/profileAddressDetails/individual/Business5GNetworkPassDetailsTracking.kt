/*
 * Logs the business 5G Network Pass details screen as one analytics event with fixed screen, event
 * and label strings.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.trackBusiness5GNetworkPassDetails() {
    npAnalyticsManager.trackEventAttribute(
        screenName = "Business Setup 5G Network Pass Details",
        eventName = "Set up 5G Network Pass",
        label = "Are Your Business Details Correct?"
    )
}
