/*
 * Holds a product feature's name, descriptions, display status and sort order, all nullable.
 */
package com.valsaro.commerce.domain.model

data class ProductFeature(
    val code: String?,
    val description: String?,
    val displayStatus: String?,
    val name: String?,
    val shortDescription: String?,
    val sortOrder: Int?
)
