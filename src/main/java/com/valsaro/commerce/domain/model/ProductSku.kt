/*
 * Plain SKU record whose fields are all nullable and default to null.
 */
package com.valsaro.commerce.domain.model

data class ProductSku(
    val id: String? = null,
    val skuCode: String? = null,
    val images: List<ProductImage>? = null,
    val sims: List<Sim>? = null,
    val simType: List<String>? = null
)
