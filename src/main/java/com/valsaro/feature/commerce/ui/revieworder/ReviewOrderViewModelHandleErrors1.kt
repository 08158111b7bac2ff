package com.valsaro.feature.commerce.ui.revieworder

/**
 * Zero-argument callback that passes its captured api name and edit to the view model's retryApi.
 */
internal class ReviewOrderViewModelHandleErrors1(
    val model: ReviewOrderViewModel,
    val apiName: String,
    val editAddress: AddressReviewEdit
) : Function0<Unit> {

    override fun invoke() {
        model.retryApi(apiName, editAddress)
    }
}
