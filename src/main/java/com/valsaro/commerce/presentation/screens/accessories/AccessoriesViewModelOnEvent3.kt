/*
 * A reducer for the details-sheet event that stores the open flag, the product family and the SKU
 * that matches the family's default code.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent3(
    private val event: AccessoriesEvent,
    private val viewModel: AccessoriesViewModel
):(AccessoriesState)->AccessoriesState{
    override fun invoke(it: AccessoriesState): AccessoriesState {
        val isDetailsSheetOpen = (event as AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen).isOpen
        val productFamilyInfo = event.productFamilyInfo
        // Picks the first SKU whose skuCode equals defaultSKU. If skus is null or nothing matches,
        // defaultSKUInfo becomes null.
        val skuInfo = productFamilyInfo.skus?.firstOrNull { sku ->
            productFamilyInfo.defaultSKU == sku.skuCode
        }
        return it.copy(isOpenDetailsSheet = isDetailsSheetOpen,productFamilyInfo = productFamilyInfo, defaultSKUInfo = skuInfo)
    }
}
