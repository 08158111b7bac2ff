package com.valsaro.commerce.presentation.screens.pdp

/**
 * Sets viewModel.isInitialized to false directly, without sending an event.
 */
internal fun ProductDetailScreenResetInitialized(viewModel: ProductDetailViewModel): () -> Unit = {
    viewModel.isInitialized = false
}
