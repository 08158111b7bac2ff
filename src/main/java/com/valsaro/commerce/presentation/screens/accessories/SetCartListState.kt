/*
 * Reducer that replaces cartList in state with the given list and copies the other fields
 * unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.cart.SelectedAccessories

/**
 * Reducer that sets the cart list state.
 */
internal class SetCartListState(
    private val listItem: List<SelectedAccessories>?
) : (AccessoriesState) -> AccessoriesState {
    
    override fun invoke(currentState: AccessoriesState): AccessoriesState {
        // The list reference is stored as given, including null.
        return currentState.copy(cartList = listItem)
    }
}
