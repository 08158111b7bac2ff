/*
 * Sends one analytics event recording that the Edit Address popup opened on the details
 * confirmation screen.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.individualAddressDetailsBottomSheetImpression() {
    // Keys keep insertion order; event_version is the only integer value, and every other value is
    // a string.
    npAnalyticsManager.trackAttributes("Update User Address Details", linkedMapOf(
        "action" to "Popup",
        "label" to "Edit Address",
        "channel" to "Network Pass",
        "screen_name" to "Are Your Details Correct?",
        "sub_category" to "Sign Up",
        "sub_section" to "Sign Up",
        "event_version" to 2,
        "modal_name" to "Edit Address",
        "modal_load" to "1"
    ))
}
