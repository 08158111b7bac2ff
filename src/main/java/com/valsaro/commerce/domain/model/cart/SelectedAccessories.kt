/*
 * Plain holder that is neither a data class nor serializable, so two instances compare equal only
 * by reference; product family info and selected SKU may be null.
 */
package com.valsaro.commerce.domain.model.cart

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

class SelectedAccessories(
    val deviceSku: String,
    val paymentMethod: String,
    val isAdd: Boolean,
    val productFamilyInfo: ProductFamilyInfo?,
    val selectedSku: Sku?)
