package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.individualEditProfileBtnClickEvent() {
    // The trailing null is positional, so it must stay the fourth argument.
    npAnalyticsManager.trackEventAttribute(
        eventName = "Edit Profile Details",
        link = "Edit Profile",
        screenName = "Are Your Details Correct?",
        null
    )
}
