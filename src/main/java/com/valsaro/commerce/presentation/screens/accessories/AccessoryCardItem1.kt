/*
 * Checks whether any SKU of the product appears in the view model's current selection by matching
 * skuCode to deviceSku. Null SKUs or a null selection give false; for example, SKUs A and B with B
 * selected give true.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo

class AccessoryCardItem1(
    private val accessoriesViewModel: AccessoriesViewModel,
    private val product: ProductFamilyInfo
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return product.skus?.any {
            accessoriesViewModel.state.value.accessoriesSelectedList?.any { selectedItem -> selectedItem.deviceSku == it.skuCode } == true
        } == true
    }
}
