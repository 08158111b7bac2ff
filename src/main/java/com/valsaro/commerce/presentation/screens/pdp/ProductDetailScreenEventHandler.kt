/*
 * Exposes the view model's onEvent as a plain event callback reference.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenEventHandler(viewModel: ProductDetailViewModel): (ProductDetailEvent) -> Unit =
    viewModel::onEvent
