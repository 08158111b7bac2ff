/*
 * Records an analytics event when the user views an accessory specification, labelled with the
 * product name from state.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent19(
    private val viewModel: AccessoriesViewModel,
    private val event: AccessoriesEvent
){
    fun execute(){
        // The event's specificationName serves as both the interacted asset and the modal name.
        // Since event is a private val, it is smart-cast after the first cast, so the second use
        // needs no cast.
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
            actionType = "View Specifications",
            responseEvent = "Cases And Covers Specification",
            digitalExperience = viewModel.state.value.productName ?: "",
            interactedAsset = (event as AccessoriesEvent.ViewSpecificationAnalytics).specificationName,
            featureName = viewModel.state.value.productName ?: "",
            transactionEvar = mapOf("modal_name" to event.specificationName),
        )
    }
}
