/*
 * Passes a clicked specification link string unchanged to the supplied click callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

class ProductDeviceInformationUrlClickLambda(private val onSpecificationLinkClick: (URL: String) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) {
        onSpecificationLinkClick(url)
    }
}
