package com.valsaro.commerce.presentation.screens.plp

sealed class ProductListEvent {
    data object GetProductList : ProductListEvent()
    data object OnLoadMore : ProductListEvent()
    data object OnBackClick : ProductListEvent()
    data object OnSortAndFilterClicked : ProductListEvent()
    data object OnSeePromotionClicked : ProductListEvent()
    data object OnOpenedSortFilterBottomSheet : ProductListEvent()
    class OnCustomPriceRangeShowError : ProductListEvent()
    data class OnProductClicked(val urlEncodedFamilyName: String) : ProductListEvent()
    data class OnOpenUpgradeBottomSheet(val isOpen: Boolean) : ProductListEvent()
    data class LogEventPromotion(
        val tle: String,
        val cta: String,
        val rte: String,
        val viewMore: Boolean
    ) : ProductListEvent()
}
