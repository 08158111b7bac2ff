/*
 * Returns a click handler that sends OnAddToCartClicked to the view model.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenAddToCartClick(viewModel: ProductDetailViewModel): () -> Unit = {
    viewModel.onEvent(ProductDetailEvent.OnAddToCartClicked)
}
