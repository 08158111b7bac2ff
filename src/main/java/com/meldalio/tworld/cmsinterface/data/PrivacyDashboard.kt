/*
 * Pairs a deeplink with an enable flag that defaults to true only when omitted, while an explicit
 * null stays null.
 */
package com.meldalio.tworld.cmsinterface.data

data class PrivacyDashboard(
    val enable: Boolean? = true,
    val deeplink: WebWrappedUrlsLang?
)
