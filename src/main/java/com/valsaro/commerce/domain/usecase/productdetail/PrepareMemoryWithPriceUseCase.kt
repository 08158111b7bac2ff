/*
 * Attaches promo pricing to product SKUs and orders each group by storage size. invoke goes
 * through every list in the map and replaces a SKU's productPrice with a ProductPriceSKU built
 * from the pricing entry that has the same skuCode. It keeps SKUs with no match unchanged and then
 * sorts each list by parseStorageToBytes. The map keys are kept as given.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.ProductPriceSKU
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.promopricing.PromoPricingSku
import javax.inject.Inject

class PrepareMemoryWithPriceUseCase @Inject constructor() {

    operator fun invoke(
        pricingSKUs: List<PromoPricingSku>,
        mappedProducts: Map<String, List<ProductSKU>>
    ): Map<String, List<ProductSKU>> {
        return mappedProducts.mapValues { (_, skuList) ->
            skuList.map { sku ->
                val matchingPriceSKU = pricingSKUs.firstOrNull { it.skuCode == sku.skuCode }
                matchingPriceSKU?.let {
                    // Null flags in the pricing entry become false, and null promotions become an
                    // empty list.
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
     * Uses decimal units, so "256GB" becomes 256_000_000_000. Spaces around the number and
     * decimal sizes such as "1.5 TB" are accepted; text that is not a number sorts as 0.
     */
    private fun parseStorageToBytes(storage: String): Long {
        val text = storage.trim()
        return when {
            // Text with no known suffix is read as plain bytes, so "512" gives 512, and "256 kB"
            // gives 0 because the whole text fails to parse.
            text.endsWith("TB", ignoreCase = true) -> sizeInBytes(text.dropLast(2), 1_000_000_000_000L)
            text.endsWith("GB", ignoreCase = true) -> sizeInBytes(text.dropLast(2), 1_000_000_000L)
            text.endsWith("MB", ignoreCase = true) -> sizeInBytes(text.dropLast(2), 1_000_000L)
            else -> sizeInBytes(text, 1L)
        }
    }

    /**
     * toLong truncates any fraction left after multiplying.
     */
    private fun sizeInBytes(number: String, unit: Long): Long =
        ((number.trim().toDoubleOrNull() ?: 0.0) * unit).toLong()
}
