/*
 * A click callback that passes the tapped specification URL unchanged to the given handler.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class ProductAttributesSpecificationLinkClick(
    private val onSpecificationLinkClick: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(url: String) {
        onSpecificationLinkClick(url)
    }
}
