/*
 * Forwards a query string straight to onSortAndFilterByPrice, adding no event wrapper.
 */
package com.valsaro.commerce.presentation.screens.plp

internal class SortByPriceCallback(
    private val onSortAndFilterByPrice: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(query: String) {
        onSortAndFilterByPrice(query)
    }
}
