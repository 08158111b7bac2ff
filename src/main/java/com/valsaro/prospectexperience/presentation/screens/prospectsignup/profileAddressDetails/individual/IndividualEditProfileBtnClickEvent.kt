/*
 * Logs a tap on the Edit Profile button of the details confirmation screen, passing a null modal
 * name.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.individualEditProfileBtnClickEvent() {
    npAnalyticsManager.trackEventAttribute(
        eventName = "Edit Profile Details",
        label = "Edit Profile",
        screenName = "Are Your Details Correct?",
        modalName = null
    )
}
