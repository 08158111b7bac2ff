/*
 * Sends a product-clicked event carrying the product's encoded family name, or an empty string
 * when that name is null.
 */
package com.valsaro.commerce.presentation.screens.plp

import com.valsaro.commerce.domain.model.Product

private class ProductClickAction(
    private val onEvent: (ProductListEvent) -> Unit,
    private val product: Product
) {
    operator fun invoke() {
        onEvent(ProductListEvent.OnProductClicked(product.urlEncodedFamilyName.orEmpty()))
    }
}
