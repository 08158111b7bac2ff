/*
 * Follows the same flow as the first-link handler with a different string resource: forward the
 * link, then log analytics.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class WhatIsInTheBoxSecondLinkClick(
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit,
    private val languageService: LanguageService
): (String) -> Unit {
    override fun invoke(link: String) {
        onSpecificationLinkClick.invoke(link)
        // The link callback runs before analytics, so a throwing callback skips the event.
        onAnalytics.invoke("${languageService.getFormattedString(2132025692)} Clicked",
            languageService.getFormattedString(2132025692))
    }
}
