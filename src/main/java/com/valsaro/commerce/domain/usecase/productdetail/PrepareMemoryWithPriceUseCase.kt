package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.ProductPriceSKU
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.promopricing.PromoPricingSku
import javax.inject.Inject

/**
 * Adds promo pricing to product SKUs and sorts each list from smallest to largest storage.
 */
class PrepareMemoryWithPriceUseCase @Inject constructor() {

    operator fun invoke(
        pricingSKUs: List<PromoPricingSku>,
        mappedProducts: Map<String, List<ProductSKU>>
    ): Map<String, List<ProductSKU>> {
        return mappedProducts.mapValues { (_, skuList) ->
            skuList.map { sku ->
                val matchingPriceSKU = pricingSKUs.firstOrNull { it.skuCode == sku.skuCode }
                matchingPriceSKU?.let {
                    sku.copy(
                        productPrice = ProductPriceSKU(
                            skuCode = it.skuCode.orEmpty(),
                            frpPrice = it.frpPrice,
                            crpPrices = it.crpPrices,
                            isOnSale = it.isOnSale ?: false,
                            isMonthlyPaymentAvailable = it.isMonthlyPaymentAvailable ?: false,
                            applicablePromotions = it.applicablePromotions.orEmpty()
                        )
                    )
                } ?: sku
            }.sortedBy { parseStorageToBytes(it.storage) }
        }
    }

    /**
     * Uses decimal units, so "256GB" becomes 256_000_000_000. The number must come right before
     * the unit. Any other text, such as "1 TB", makes toLong throw.
     */
    private fun parseStorageToBytes(storage: String): Long {
        return when {
            storage.endsWith("TB", ignoreCase = true) -> storage.dropLast(2).toLong() * 1_000_000_000_000L
            storage.endsWith("GB", ignoreCase = true) -> storage.dropLast(2).toLong() * 1_000_000_000L
            storage.endsWith("MB", ignoreCase = true) -> storage.dropLast(2).toLong() * 1_000_000L
            else -> storage.toLong()
        }
    }
}
