/*
 * Picks a SKU after a color or storage selection, records its code in the repository and builds a
 * ProductOptionChangeResult. For a color event, the previous storage is kept only if that SKU can
 * be purchased. For a storage event, the SKU code is looked up across all colors, and the upgrade
 * analytics item text is also rewritten. Both paths build their storage lists with
 * toMemoryWithPriceList.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.ProductSKU.Companion.canBePurchased
import com.valsaro.commerce.domain.model.productdetail.SelectedVariantKeys
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

class ProductOptionChangeUseCase @Inject constructor(
	private val commerceProductRepository: CommerceProductRepository
) {

	fun onOptionChange(event: ProductOptionChangeEvent): ProductOptionChangeResult? {
		return when (event) {
			is ProductOptionChangeEvent.OnColorOptionEvent -> {
				// A color name missing from the map gives a null list, which leads to an empty
				// storage list and empty images.
				val skuList: List<ProductSKU>? = event.productSkuWithColor[event.colorOptionViewData.name]
				val memoryListForSelectedColor = skuList.toMemoryWithPriceList()
				// If no purchasable SKU matches, the result has a null SKU and an empty storage,
				// and the images fall back to the color's first SKU.
				val selectedMemoryPrice = skuList?.firstOrNull { sku ->
					sku.storage == event.previousSelectedStorage && sku.canBePurchased()
				}
				// Called even when no SKU matched, so a null product id is passed on.
				commerceProductRepository.setProductId(selectedMemoryPrice?.skuCode)
				ProductOptionChangeResult(
					selectedVariantKeys = SelectedVariantKeys(
						colorName = selectedMemoryPrice?.colorName ?: event.colorOptionViewData.name,
						memoryStorage = selectedMemoryPrice?.storage ?: "",
						productImages = selectedMemoryPrice?.productImages
							?: (skuList?.firstOrNull()?.productImages ?: listOf())
					),
					selectedProductSKU = selectedMemoryPrice,
					associatedMemoryList = memoryListForSelectedColor
				)
			}

			is ProductOptionChangeEvent.OnMemoryOptionEvent -> {
				// Because all colors are searched, if a SKU code appears under more than one
				// color, the first color in map order wins.
				val allSkus = event.productSkuWithColor.values.flatten()
				val selectedMemory = allSkus.firstOrNull { it.skuCode == event.memoryWithPrice.productSKUCode }
				// An unknown SKU code returns null without touching the repository.
				if (selectedMemory != null) {
					commerceProductRepository.setProductId(selectedMemory.skuCode)
					val upgradeAnalyticsData = commerceProductRepository.getUpgradeAnalyticsData()
					val storage = selectedMemory.storage
					// The storage is added to the existing value with a space, so "X" becomes "X
					// 256GB". A storage added by an earlier selection is replaced.
					val currentItem = "${upgradeAnalyticsData.itemToUpgrade}"
					// Storages are tried in SKU order, without duplicates. For example, "Phone
					// 128GB" with storages 128GB and 256GB becomes "Phone 256GB" after 256GB is
					// picked.
					val previousStorage = allSkus.map { it.storage }.distinct()
						.firstOrNull { currentItem.endsWith(" $it") }
					val baseItem = previousStorage?.let { currentItem.removeSuffix(" $it") } ?: currentItem
					commerceProductRepository.setUpgradeAnalyticsData(
						upgradeAnalyticsData.copy(
							itemToUpgrade = "$baseItem $storage"
						)
					)
					// The storage list is rebuilt for the selected SKU's own color, not for the
					// color previously shown.
					val skuWithColor = event.productSkuWithColor[selectedMemory.colorName]
					ProductOptionChangeResult(
						selectedVariantKeys = SelectedVariantKeys(
							colorName = selectedMemory.colorName,
							memoryStorage = selectedMemory.storage,
							productImages = selectedMemory.productImages
						),
						selectedProductSKU = selectedMemory,
						associatedMemoryList = skuWithColor.toMemoryWithPriceList()
					)
				} else null
			}

		}
	}
}
