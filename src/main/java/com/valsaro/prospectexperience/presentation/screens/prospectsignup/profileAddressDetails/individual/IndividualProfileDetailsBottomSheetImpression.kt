/*
 * Sends one analytics event recording that the Edit Profile Details popup opened on the details
 * confirmation screen.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

fun IndividualAddressProfileViewModel.individualProfileDetailsBottomSheetImpression() {
    // This event uses the same fields as the Edit Address popup event, with a different event
    // name, label and modal_name.
    npAnalyticsManager.trackAttributes("Update User Profile Details", linkedMapOf(
        "action" to "Popup",
        "label" to "Edit Profile Details",
        "channel" to "Network Pass",
        "screen_name" to "Are Your Details Correct?",
        "sub_category" to "Sign Up",
        "sub_section" to "Sign Up",
        "event_version" to 2,
        "modal_name" to "Edit Profile Details",
        "modal_load" to "1"
    ))
}
