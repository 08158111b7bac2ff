/*
 * Exposes the view model's resetErrorState as a callback that takes no arguments.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenResetError(viewModel: ProductDetailViewModel): () -> Unit =
    viewModel::resetErrorState
