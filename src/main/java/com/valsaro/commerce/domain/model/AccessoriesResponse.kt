/*
 * Holds a list of ProductFamilyInfo entries that defaults to empty but is nullable, so readers
 * must handle null too.
 */
package com.valsaro.commerce.domain.model

data class AccessoriesResponse(
    val products: List<ProductFamilyInfo>? = emptyList()
)
