/*
 * Stores a loaded product family list in view model state with loading and error cleared, then
 * flags the empty view when the list is null or empty.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo

class ProductFamilyInfoResultHandler(private val viewModel: AccessoriesViewModel) : (List<ProductFamilyInfo>?) -> Unit {
    override fun invoke(data: List<ProductFamilyInfo>?) {
        viewModel.updateState {
            it.copy(
                isLoading = false,
                isError = false,
                productFamilyInfo = data
            )
        }
        // The empty-view flag is only ever set here, never reset to false.
        if (data?.isEmpty() == true || data == null) {
            viewModel.updateState {
                it.copy(
                    isFamilyProductEmptyView = true
                )
            }
        }
    }
}
