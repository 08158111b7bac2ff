/*
 * Lists every review-order event; being sealed, a when over it can be exhaustive without an else
 * branch. Events without data are singletons, while data-class events carry label and action
 * strings.
 */
package com.valsaro.commerce.presentation.screens.revieworder

sealed class ReviewOrderEvent {
    object GetReviewOrder : ReviewOrderEvent()

    data class OnPurchaseSummaryBottomSheetCallback(
        val label: String,
        val action: String
    ) : ReviewOrderEvent()

    data object OnSeeBreakdownClick : ReviewOrderEvent()

    data object OnPurchaseSummaryViewClick : ReviewOrderEvent()

    data object OnProtectionTermsClick : ReviewOrderEvent()

    object OnNavigateToOrderConfirmation : ReviewOrderEvent()
    object OnNavigateToAddACard : ReviewOrderEvent()

    data class OnReviewOrderPopUpInteraction(
        val label: String,
        val eventAction: String,
        val modelName: String
    ) : ReviewOrderEvent()

    /**
     * Both parameters default to the same text, so a no-argument instance carries it as both label
     * and action.
     */
    data class OnReviewOrderAlertInteraction(
        val label: String = "Your Trade-In Device Has an Outstanding Balance",
        val eventAction: String = "Your Trade-In Device Has an Outstanding Balance"
    ) : ReviewOrderEvent()
}
