/*
 * Describes the user's current sort or filter choice as one of six cases: sort cases carry
 * selected text, price sorting adds min and max as strings, filter cases carry an index.
 */
package com.valsaro.commerce.presentation.screens.plp

sealed class SortAndFilterUIState {
    data class SortByDefault(val selectedValue:String) : SortAndFilterUIState()
    data class SortByPrice(val selectedValue:String, val minPrice:String, val maxPrice:String) : SortAndFilterUIState()
    data class FilterByBrands(val index:Int) : SortAndFilterUIState()
    data class FilterByOperatingSystem(val index:Int) : SortAndFilterUIState()
    data class FilterBySim(val index:Int) : SortAndFilterUIState()
    data class FilterByNetwork(val index:Int) : SortAndFilterUIState()
}
