package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.setUp5GNetworkPassBtnClickEvent() {
    // The trailing null is positional and must remain the fourth argument.
    npAnalyticsManager.trackEventAttribute(
        eventName = "Set up 5G Network Pass",
        link = "Set up 5G Network Pass",
        screenName = "Are Your Details Correct?",
        null
    )
}
