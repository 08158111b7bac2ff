/*
 * Records the user's answer in the remove-item confirmation modal as one analytics event, tagged
 * with the modal's title.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent17(
    private val viewModel: AccessoriesViewModel,
    private val event: AccessoriesEvent
){
    fun execute(){
        // isDialogVisible chooses the wording. True reports "Remove" and "Remove Item Confirmed",
        // while false reports "Cancel" and "Remove Item Cancelled". The event must be
        // DeleteAccessoriesCancel or the cast throws.
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
            actionType = if((event as AccessoriesEvent.DeleteAccessoriesCancel).isDialogVisible) "Remove" else "Cancel",
            responseEvent = if((event as AccessoriesEvent.DeleteAccessoriesCancel).isDialogVisible) "Remove Item Confirmed" else "Remove Item Cancelled",
            digitalExperience = viewModel.state.value.productName ?: "",
            interactedAsset = "Customize Your Device",
            featureName = viewModel.state.value.productName ?: "",
            transactionEvar = mapOf("modal_name" to "Are You Sure You Want to Remove This Item?"),
        )
    }
}
