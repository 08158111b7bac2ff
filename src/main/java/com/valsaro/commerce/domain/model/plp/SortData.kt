/*
 * Pairs a sort title with its options; the option list may be null and can be changed in place.
 */
package com.valsaro.commerce.domain.model.plp

data class SortData(
    val title: String,
    val options: MutableList<SortOption>?
)
