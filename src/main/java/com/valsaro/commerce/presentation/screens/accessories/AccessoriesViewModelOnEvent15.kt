/*
 * Records two analytics events when an accessory is removed, using the product and page names from
 * the view model's current state; it changes no state.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent15(
    private val viewModel: AccessoriesViewModel
){
    fun execute(){
        // This event ties the removal to the product. A null productName becomes empty text, so
        // the response event is then just "Remove Accessory".
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
            actionType = "Remove Accessory",
            responseEvent = "Remove Accessory" + (viewModel.state.value.productName ?: ""),
            digitalExperience = viewModel.state.value.productName ?: "",
            interactedAsset = "Customize Your Device",
            featureName = viewModel.state.value.productName ?: ""
        )
        // This event joins page and product names with a space, so pageName "Cart" and productName
        // "Case" give "Cart Case". If both are null, a single space is sent.
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
            actionType = "Remove Accessory",
            responseEvent = "Remove Accessory Button Clicked",
            digitalExperience = (viewModel.state.value.pageName ?: "") + " " + (viewModel.state.value.productName ?: ""),
            interactedAsset = (viewModel.state.value.pageName ?: "") + " " + (viewModel.state.value.productName ?: ""),
            )
    }
}
