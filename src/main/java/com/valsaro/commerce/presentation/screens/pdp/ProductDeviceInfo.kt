/*
 * Holds, as one immutable value, the device data a product detail screen shows: names, the
 * selected SKU, the color and memory choices, the payment option, the promotion and the
 * availability status. Because every property is a val, a changed state has to be built with
 * copy().
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.text.AnnotatedString
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.AvailabilityStatus
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.SelectedVariantKeys
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion

/**
 * Every property has a default, so ProductDeviceInfo() is an empty state with blank strings, empty
 * collections, null promotion and status, and paymentOption EIP. selectedProductSKU starts as
 * ProductSKU() but can be null.
 */
data class ProductDeviceInfo(
    val familyName: String = "",
    val manufacturerName: String = "",
    val productFamilyCategory: String = "",
    val selectedProductSKU: ProductSKU? = ProductSKU(),
    val colorOptions: List<ColorOptionViewData> = emptyList(),
    val productSkuWithColor: Map<String, List<ProductSKU>> = emptyMap(),
    val memoryWithPricesList: List<MemoryWithPrice> = emptyList(),
    val dccAmountLabel: AnnotatedString? = null,
    val paymentOption: PaymentOption = PaymentOption.EIP,
    val userHasEipEligible: Boolean = false,
    val selectedVariantKeys: SelectedVariantKeys = SelectedVariantKeys(),
    val promoName: String = "",
    val promoPromotion: ApplicablePromotion? = null,
    val productUnavailableStatus: String = "",
    val productUnavailableStatusType: AvailabilityStatus? = null,
)
