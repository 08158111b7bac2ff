package com.valsaro.commerce.domain.model.productdetail

/**
 * Model class that holds the purchase details
 */
data class DCCAmountInfo(
    val listPrice: String = "",
    val salePrice: String = ""
)
