/*
 * Success callback that turns a received cart list into a SetCartListState reducer and applies it
 * through the view model.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.cart.SelectedAccessories

/**
 * Updater for cart list state.
 */
internal class CartListStateUpdater(
    private val viewModel: AccessoriesViewModel
) : (List<SelectedAccessories>?) -> Unit {
    
    /**
     * A null list is passed through as it is, so cartList in state becomes null.
     */
    override fun invoke(listItem: List<SelectedAccessories>?) {
        viewModel.updateState(SetCartListState(listItem))
    }
}
