/*
 * Logs a tap on the Set up 5G Network Pass button of the details confirmation screen, passing a
 * null modal name.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.setUp5GNetworkPassBtnClickEvent() {
    npAnalyticsManager.trackEventAttribute(
        eventName = "Set up 5G Network Pass",
        label = "Set up 5G Network Pass",
        screenName = "Are Your Details Correct?",
        modalName = null
    )
}
