/*
 * Sends one analytics event recording a page view of the details confirmation screen.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.individualAddressProfileDetailsScreenImpression() {
    // page_view marks a screen load, where the popup events send modal_name and modal_load
    // instead.
    npAnalyticsManager.trackAttributes("Confirm User Details Pending", linkedMapOf(
        "action" to "Screen",
        "label" to "Are Your Details Correct?",
        "channel" to "Network Pass",
        "screen_name" to "Are Your Details Correct?",
        "sub_category" to "Sign Up",
        "sub_section" to "Sign Up",
        "event_version" to 2,
        "page_view" to "1"
    ))
}
