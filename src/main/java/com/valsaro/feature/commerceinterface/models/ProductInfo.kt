package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Class containing Product category/sub category data.
 */


@Serializable
data class ProductInfo(
    val category: String? = "",
    val subCategory: String? = ""
)
