/*
 * Passes each clicked link string unchanged to the wrapped callback, giving
 * ProductDeviceDetailsItem a handler to remember.
 */
package com.valsaro.commerce.presentation.screens.pdp

/**
 * Forwards a clicked specification link.
 */
class SpecificationLinkHandler(
    private val onSpecificationLinkClick: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(link: String) {
        onSpecificationLinkClick(link)
    }
}
