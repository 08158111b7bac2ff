package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU

/**
 * Represents all possible user-driven product option change events.
 */
sealed class ProductOptionChangeEvent {
    
    /**
     * previousSelectedStorage must equal sku.storage exactly, and that SKU must be purchasable,
     * for the storage choice to carry over to the new color.
     */
    data class OnColorOptionEvent(
        val colorOptionViewData: ColorOptionViewData, 
        val productSkuWithColor: Map<String, List<ProductSKU>>,
        val previousSelectedStorage: String
    ) : ProductOptionChangeEvent()

    /**
     * Only memoryWithPrice.productSKUCode is used, and the SKU is looked up across all colors in
     * the map.
     */
    data class OnMemoryOptionEvent(
        val memoryWithPrice: MemoryWithPrice, 
        val productSkuWithColor: Map<String, List<ProductSKU>>
    ) : ProductOptionChangeEvent()
}
