package com.valsaro.commerce.presentation.screens.pdp

/**
 * Sets viewModel.initialized to false directly, without sending an event.
 */
internal fun ProductDetailScreenResetInitialized(viewModel: ProductDetailViewModel): () -> Unit = {
    viewModel.initialized = false
}
