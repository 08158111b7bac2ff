/*
 * Logs the remove-item confirmation popup as a modal view, passing the current product name, or
 * empty text if it is null, as the interacted asset.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent20(
    private val viewModel: AccessoriesViewModel
){
    fun execute(){
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
            digitalExperience = "Remove Accessory",
            responseEvent = "Remove Item Confirmation Pending Popup",
            name = "Are You Sure You Want to Remove This Item?",
            interactedAsset = viewModel.state.value.productName ?: "",
            featureName = "Customize Your Device",
        )
    }
}
