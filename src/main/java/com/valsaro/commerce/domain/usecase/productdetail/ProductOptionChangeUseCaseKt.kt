/*
 * Converts SKUs into MemoryWithPrice display entries. Monthly (EIP) text is taken from the first
 * crpPrices entry and full-price text from frpPrice, both formatted with formatDollars. A null
 * list gives an empty list, and the entries keep the input order.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductEIPPrice
import com.valsaro.commerce.domain.model.productdetail.ProductFRPPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.ProductSKU.Companion.canBePurchased
import com.valsaro.commerce.domain.utils.formatDollars

fun List<ProductSKU>?.toMemoryWithPriceList(): List<MemoryWithPrice> {
	if (this == null) return emptyList()

	return this.map { selectedMemory ->
		val productPrice = selectedMemory.productPrice
		val frpPrice = productPrice.frpPrice
		// Only the first entry is used; an empty list leaves productEipPrice null, so hasEip is
		// false.
		val crpPrices = productPrice.crpPrices.firstOrNull()

		val productEipPrice = crpPrices?.let {
			val monthlyPayment = it.monthlyPayment
			val listPrice = monthlyPayment?.listPrice ?: 0.0
			val originalListPriceText = listPrice.formatDollars()

			val discountedMonthlyAmount = monthlyPayment?.discountedMonthlyAmount ?: 0.0
			// A discount counts only when the discounted amount is above zero, and a missing
			// monthly payment is treated as 0.0.
			val discountAvailable = discountedMonthlyAmount > 0.0

			// When discounted, the display text is the list text and then the discounted text,
			// separated by a space.
			val originalListPrice = if (discountAvailable) {
				"$originalListPriceText ${discountedMonthlyAmount.formatDollars()}"
			} else {
				originalListPriceText
			}

			val discountMonthlyAmountText = discountedMonthlyAmount.formatDollars()
			// A missing contract term becomes 0.
			val contractTerm = it.contractTerm ?: 0
			val downPrice = it.downPayment?.let { it.formatDollars() } ?: ""

			// eipActualPrice gets the plain list text. displayEipPrice gets the list text plus the
			// discounted amount.
			ProductEIPPrice(
				eipActualPrice = originalListPriceText,
				eipPromoPrice = discountMonthlyAmountText,
				hasPromoDiscount = discountAvailable,
				displayEipPrice = originalListPrice,
				contractTerm = contractTerm,
				downPayment = downPrice
			)
		}

		val isEIPPriceAvailable = productEipPrice != null
		val productFrpPrice = frpPrice?.let {
			val salePrice = it.salePrice ?: 0.0
			val listPriceValue = it.listPrice ?: 0.0
			// Nulls become 0.0 before the comparison, so a sale is flagged whenever the two values
			// differ: for example, a 999.0 list price with an 899.0 sale price flags it, while two
			// nulls do not.
			val isSaleAvailable = salePrice != listPriceValue

			val saleText = if (isSaleAvailable) {
				"${listPriceValue.formatDollars()} ${salePrice.formatDollars()}"
			} else {
				listPriceValue.formatDollars()
			}

			ProductFRPPrice(
				actualPrice = listPriceValue.formatDollars(),
				salePrice = salePrice.formatDollars(),
				hasAnyDiscount = isSaleAvailable,
				displayFullPrice = saleText
			)
		}

		// storageAvailable comes from canBePurchased, and hasMonthlyDiscount copies
		// isMonthlyPaymentAvailable rather than the discount check made above.
		MemoryWithPrice(
			storage = selectedMemory.storage,
			productSKUCode = selectedMemory.skuCode,
			hasEip = isEIPPriceAvailable,
			storageAvailable = selectedMemory.canBePurchased(),
			estimatedShipment = selectedMemory.estimatedShipment,
			hasMonthlyDiscount = productPrice.isMonthlyPaymentAvailable,
			productSKU = selectedMemory,
			productEIPPrice = productEipPrice,
			productFRPPrice = productFrpPrice
		)
	}
}
