/*
 * Handles the details-sheet event. If a SKU is selected, it may log an add-accessory click and
 * stores that SKU. It then always logs the popup and saves the screen name as pageName, with each
 * change applied through its own updateState call.
 */
package com.valsaro.commerce.presentation.screens.accessories


class AccessoriesViewModelOnEvent2(
    private val event: AccessoriesEvent,
    private val viewModel: AccessoriesViewModel
){
    fun execute(){
        // A null or empty SKU skips both the add-accessory log and the selectedSku update, so any
        // earlier selection stays in state.
        if (!((event as AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen).selectedSku).isNullOrEmpty()){
            // The add-accessory click is logged only when showPromo is set.
            if (event.showPromo){
                viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
                    actionType = "Add Accessory",
                    responseEvent = "Add Accessory Button Clicked",
                    digitalExperience = event.selectedSku!!,
                    interactedAsset = "Customize Your Device"
                )
            }
            viewModel.updateState {
                it.copy(selectedSku = (event as AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen).selectedSku)
            }
        }
        // This runs for every event. A missing family name or SKU is sent as empty text.
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
            digitalExperience = "Shop",
            responseEvent = "Cases And Covers Popup",
            name = event.productFamilyInfo.familyName ?: "",
            interactedAsset = event.selectedSku ?: "",
            featureName = event.selectedSku ?: "",
        )
        viewModel.updateState { it.copy(pageName = event.screenName) }
    }
}
