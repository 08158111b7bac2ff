package com.valsaro.feature.commerce.ui.revieworder

/**
 * Zero-argument callback that passes its three captured values to handleAction.
 */
internal class ReviewOrderViewModelHandleErrors3(
    val model: ReviewOrderViewModel,
    val apiName: String,
    val editAddress: AddressReviewEdit
) : Function0<Unit> {

    override fun invoke() {
        ReviewOrderViewModel.handleAction(model, apiName, editAddress)
    }
}
