/*
 * Passes the index, minimum price and maximum price strings to onApply unchanged and in the same
 * order.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class SortAndFilterApplyCallback(
    private val onApply: (String, String, String) -> Unit,
) : (String, String, String) -> Unit {

    override fun invoke(index: String, minPrice: String, maxPrice: String) {
        onApply(index, minPrice, maxPrice)
    }
}
