/*
 * Wraps a list of products and, unlike neighbouring models, is not marked serializable.
 */
package com.valsaro.commerce.domain.model

data class ProductDetail(
    val product: List<Product>
)
