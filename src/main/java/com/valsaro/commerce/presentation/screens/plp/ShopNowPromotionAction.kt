/*
 * Handles Shop Now in three steps: it hides the promotion sheet, sends a product-clicked event,
 * then logs a promotion analytics event. Null family names become empty strings in both events.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.Product

private class ShopNowPromotionAction(
    private val onEvent: (ProductListEvent) -> Unit,
    private val product: Product,
    private val promotionListBottomSheet: MutableState<Boolean>
) {
    operator fun invoke() {
        promotionListBottomSheet.value = false
        onEvent(
            ProductListEvent.OnProductClicked(
                product.urlEncodedFamilyName
                    .orEmpty()
            )
        )
        // The modal name embeds the product's plain family name, while the click event above uses
        // the encoded one.
        onEvent(
            ProductListEvent.LogEventPromotion(
                "Promotion Details Shop Now Clicked",
                "Shop Now",
                "Current Promotions for ${product.familyName.orEmpty()}",
                true
            )
        )
    }
}
