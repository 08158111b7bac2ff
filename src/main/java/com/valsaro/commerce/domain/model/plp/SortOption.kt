/*
 * Holds one sort choice's value and a selection flag that can be changed in place.
 */
package com.valsaro.commerce.domain.model.plp

data class SortOption(
    val value: String,
    var isSelected: Boolean
)
