/*
 * Handles a link tap by forwarding the link, then reporting an analytics event built from a
 * localized string.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class WhatIsInTheBoxFirstLinkClick(
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit,
    private val languageService: LanguageService
): (String) -> Unit{
    override fun invoke(link: String) {
        onSpecificationLinkClick.invoke(link)
        // One resource's string fills both arguments, and only the first gets " Clicked" appended.
        onAnalytics.invoke("${languageService.getFormattedString(2132025694)} Clicked",
            languageService.getFormattedString(2132025694))
    }
}
