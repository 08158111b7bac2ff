/*
 * Holds one product image's type, URL and code, each optional, serializable via
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductImage(
    val imgtype: String? = null,
    val url: String? = null,
    val imgcode: String? = null
)
