/*
 * Sends OnBackClick to the view model each time it is invoked.
 */
package com.valsaro.commerce.presentation.screens.plp

import kotlin.Unit

class ProductListScreenClickHandler(private val viewModel: ProductListViewModel) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.handleEvent(ProductListEvent.OnBackClick) }
}
