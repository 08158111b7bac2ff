/*
 * Support settings: a required enabled flag plus optional deeplink and number strings, each
 * defaulting to null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Support(
    val enabled: Boolean,
    val faqDeeplink: String? = null,
    val loginToTmobileDeeplink: String? = null,
    val createTmobileIdDeeplink: String? = null,
    val visitTmobileCommunityDeeplink: String? = null,
    val pocketGeekDeeplink: String? = null,
    val visitTmobileInternetSetupAndSupportdeeplink: String? = null,
    val contactCustomerCareHomeNumber: String? = null,
    val contactCustomerCareBuisnesNumber: String? = null,
    val contactCustomerCareMetroNumber: String? = null
)
