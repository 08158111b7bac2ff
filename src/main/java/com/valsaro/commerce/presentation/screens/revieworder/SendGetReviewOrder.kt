/*
 * Asks the view model to load the review order by sending GetReviewOrder; it makes no suspending
 * call itself.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal suspend fun sendGetReviewOrder(viewModel: ReviewOrderViewModelNew) {
    viewModel.onEvent(ReviewOrderEvent.GetReviewOrder)
}
