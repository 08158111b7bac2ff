/*
 * Defines the closed set of events the order confirmation screen can emit; because the class is
 * sealed, a when over it can be exhaustive without an else branch.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

sealed class OrderConfirmationEvent {

    /**
     * This is a plain object, so its toString shows the class name and a hash, unlike the data
     * objects below.
     */
    object GetConfirmationData : OrderConfirmationEvent()

    /**
     * As a data class, two pop-up interactions with equal label, action and model name compare
     * equal.
     */
    data class OnOrderConfirmationPopUpInteraction(
        val label: String,
        val eventAction: String,
        val modelName: String
    ) : OrderConfirmationEvent()

    data object OnHaveTradeInQuestionsClick : OrderConfirmationEvent()

    data object OnProtectionTermsClick : OrderConfirmationEvent()

    data object OnHowToBackUpMyDeviceClick : OrderConfirmationEvent()

    data object OnTurnOffFindMytoGetYourTradeInValueClick : OrderConfirmationEvent()

    object onStoreClick : OrderConfirmationEvent()

    object onOrderConfirmationScreenExit : OrderConfirmationEvent()

    data object OnAddressClick : OrderConfirmationEvent()

    object OnBackToStoreClick : OrderConfirmationEvent()

    data object OnViewPurchaseSummaryClick : OrderConfirmationEvent()

    object OnOrderStatusClick : OrderConfirmationEvent()
}
