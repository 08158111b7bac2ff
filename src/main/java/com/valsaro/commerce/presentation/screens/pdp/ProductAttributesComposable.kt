/*
 * Holds the manufacturer and family names, an optional product family and three callbacks. Invoked
 * as a composable, it renders ProductAttributes with them unchanged. productInfo may be null and
 * is passed on without a check, so ProductAttributes decides how a missing product family is
 * shown.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamily

private class ProductAttributesComposable(
    private val manufacturerName: String,
    private val familyName: String,
    private val productInfo: ProductFamily?,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onViewSpecificationClick: () -> Unit,
    private val onEvent: (ProductDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ProductAttributes(
            manufacturerName = manufacturerName,
            familyName = familyName,
            productInfo = productInfo,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onViewSpecificationClick = onViewSpecificationClick,
            onEvent = onEvent
        )
    }
}
