/*
 * Copies AccessoriesState with skuSelected replaced by the constructor's SKU, keeping every other
 * field.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.Sku

class SkuSelectionReducer(private val sku: Sku) : (AccessoriesState) -> AccessoriesState {
    override fun invoke(state: AccessoriesState): AccessoriesState {
        return state.copy(
            skuSelected = sku
        )
    }
}
