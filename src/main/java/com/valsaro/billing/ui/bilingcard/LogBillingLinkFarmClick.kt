/*
 * Sends a Billing link-click analytics event under the caller's label. The event's sub-category is
 * Authenticated Home or Unauthenticated Home, chosen by whether the current auth token passes the
 * level check.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.base.BaseViewModel

internal suspend fun BillingCardViewModel.logBillingLinkFarmClick(label: String) {
    // This one value fills both sub_category and sub_section, so the two properties always match.
    val subCategory = if (BaseViewModel.isAuthLevelAllowed(getAuthToken())) {
        "Authenticated Home"
    } else {
        "Unauthenticated Home"
    }
    trackEvent(
        action = "Billing",
        label = label,
        name = "Event Attribute",
        props = mapOf(
            "action" to "Link Click",
            "label" to label,
            "sub_category" to subCategory,
            "sub_section" to subCategory,
            "screen_name" to "Home",
            "channel" to "Me",
            "event_version" to 2,
            "click_to_action" to "1"
        )
    )
}
