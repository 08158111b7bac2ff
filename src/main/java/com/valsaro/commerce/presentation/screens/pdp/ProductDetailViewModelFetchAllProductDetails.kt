package com.valsaro.commerce.presentation.screens.pdp

/**
 * Each emission from the details flow is handled by ProductDetailsCollector.
 */
suspend fun ProductDetailViewModel.fetchAllProductDetails() {
    productDetailsUseCase.getProductDetails(
        state.value.urlEncodedFamilyName
    ).collect(ProductDetailsCollector(this@fetchAllProductDetails))
}
