/*
 * Sends a screen-impression analytics event for the address-entry screen by building an ordered
 * attribute map and passing it to analyticsManager.trackAttributes.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

// async function to fire analytics
internal suspend fun AddressFormViewModel.individualStreetAddressScreenImpression() =
    LinkedHashMap<String, Any?>().apply {
        // LinkedHashMap keeps insertion order, so attributes reach the tracker in the order
        // written here; values are Any?, which lets an Int event_version sit beside a String
        // page_view.
        this["action"] = "Screen"
        this["label"] = "Profile Details"
        this["channel"] = "Network Pass"
        this["screen_name"] = "Enter Address"
        this["sub_category"] = "Sign Up"
        this["sub_section"] = "Sign Up"
        this["event_version"] = 2
        this["page_view"] = "1"
    }.let { analyticsManager.trackAttributes("Enter User Address Details", it) }
