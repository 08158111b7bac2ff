package com.valsaro.commerce.presentation.screens.plp

import com.valsaro.commerce.domain.model.Product
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.plp.SortData
import com.valsaro.commerce.domain.model.plp.SortOption

internal typealias ProductListReducer = ProductListState.(ProductListState) -> ProductListState

internal fun updateSelectionForBrand(options: MutableList<SortOption>?, count: Int): ProductListReducer =
    { copy(brands = brands?.copy(options = options), brandsCount = count, isBrandFilterApplied = count > 0) }

internal fun updateSelectionForNetwork(options: MutableList<SortOption>?, count: Int): ProductListReducer =
    { copy(network = network?.copy(options = options), networkCount = count, isNetworkFilterApplied = count > 0) }

internal fun updateSelectionForOS(options: MutableList<SortOption>?, count: Int): ProductListReducer =
    { copy(operatingSystem = operatingSystem?.copy(options = options), osCount = count, isOSFilterApplied = count > 0) }

internal fun updateSelectionForSimType(options: MutableList<SortOption>?, count: Int): ProductListReducer =
    { copy(simTypes = simTypes?.copy(options = options), simCount = count, isSimFilterApplied = count > 0) }

/**
 * Without arguments it marks a page as loading; with them it shows the products up to nextIndex.
 */
internal fun fetchProductList(nextIndex: Int? = null, shown: List<Product>? = null): ProductListReducer = {
    if (nextIndex == null || shown == null) copy(isLoading = true)
    else copy(isLoading = false, currentIndex = nextIndex, subProductList = shown)
}

/**
 * A custom range with only a maximum starts at zero.
 */
internal fun sortByPrice(): ProductListReducer = { copy(minPriceValue = "0") }

internal fun filterListByItems(filtered: List<Product>): ProductListReducer = {
    val firstPage = minOf(itemsPerPage, filtered.size)
    copy(
        productList = filtered,
        subProductList = filtered.subList(0, firstPage),
        currentIndex = firstPage,
        filteredCount = filtered.size,
        isSortAndFilterList = true,
        clearAll = sortCount + priceCount + brandsCount + networkCount + osCount + simCount > 0
    )
}

internal fun getPlpInitialData(
    state: String,
    model: String,
    phoneNumber: String,
    lineType: String,
    firstName: String
): ProductListReducer = {
    copy(
        isLoading = true,
        stateInfo = state,
        model = model,
        phoneNumber = phoneNumber,
        lineEligibilityType = lineType,
        firstName = firstName
    )
}

/**
 * Each product gets the pricing of its default SKU.
 */
internal fun mergeProductAndPricing(productFlow: List<Product>, pricingFlow: List<ProductPricing>): List<Product> {
    val pricingBySku = pricingFlow.associateBy { it.defaultSku }
    return productFlow.map { it.copy(productPricing = pricingBySku[it.defaultSKU] ?: it.productPricing) }
}

private fun sortOptions(values: List<String>): MutableList<SortOption> =
    values.distinct().map { SortOption(it, false) }.toMutableList()

internal fun onProductAndPricingListReceived(products: List<Product>, merged: List<Product>): ProductListReducer = {
    val pricing = merged.mapNotNull { it.productPricing }
    val firstPage = minOf(itemsPerPage, merged.size)
    copy(
        isLoading = false,
        productList = merged,
        initialProductList = merged,
        productPricingList = pricing,
        productPricingMap = pricing.filter { it.defaultSku != null }.associateBy { it.defaultSku!! },
        promoNameMap = pricing.filter { it.defaultSku != null }.associate { price ->
            price.defaultSku!! to price.promotions.orEmpty().mapNotNull { it.promoDisplayName }.joinToString(", ")
        },
        subProductList = merged.subList(0, firstPage),
        currentIndex = firstPage,
        hasProductList = products.isNotEmpty(),
        hasProductPricing = pricing.isNotEmpty(),
        brands = SortData(brandFilterTitle, sortOptions(merged.mapNotNull { it.manufacturer })),
        operatingSystem = SortData(operatingSystemsTitle, sortOptions(merged.mapNotNull { it.operatingSystem })),
        network = SortData(wirelessTechnologyTitle, sortOptions(merged.flatMap { it.network.orEmpty() })),
        simTypes = SortData(simTypesTitle, sortOptions(merged.flatMap { it.skus?.firstOrNull()?.simType.orEmpty() }))
    )
}

internal fun navigateToWebShop(): ProductListReducer = { copy(openUpgradeBottomSheet = false, lineSelectorClick = false) }

internal fun updateSelectionForSortBy(isClearFilters: Boolean, selectedValue: String): ProductListReducer =
    { copy(selectedSortBy = selectedValue, sortCount = if (isClearFilters) 1 else 0) }

internal fun updateSelectionForSortByPrice(isClearFilters: Boolean, selectedValue: String): ProductListReducer =
    { copy(selectedSortByPrice = selectedValue, priceCount = if (isClearFilters) 1 else 0) }

internal fun updateSelectionForSortByPrice(minPrice: String = "", maxPrice: String = ""): ProductListReducer =
    { copy(minPriceValue = minPrice, maxPriceValue = maxPrice) }
