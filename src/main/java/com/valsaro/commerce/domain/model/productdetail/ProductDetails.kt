/*
 * Pairs a product's device info with customer line data, both default-constructed.
 */
package com.valsaro.commerce.domain.model.productdetail

data class ProductDetails(
    val productDeviceInfo: ProductDeviceInfo = ProductDeviceInfo(),
    val customerLineData: CustomerLineData = CustomerLineData()
)
