/*
 * Closed set of order status card events: object events carry no data, while the data classes
 * carry loaded status text or a tab choice.
 */
package com.valsaro.feature.commerce.ui.orderstatus

sealed class OrderStatusCardEvent {

    data object LoadInitialData : OrderStatusCardEvent()

    data object OnTradeCardClicked : OrderStatusCardEvent()

    data object OnOrderCardClicked : OrderStatusCardEvent()

    /**
     * Status arrives as raw text, not as OrderStatusStages.
     */
    data class OnOrderTradeCardLoaded(val tradeInStatus: String) : OrderStatusCardEvent()

    data class OnOrderStatusCardLoaded(val orderStatus: String) : OrderStatusCardEvent()

    data object OnHowTradeWorksDisplayed : OrderStatusCardEvent()

    data class OnHowTradeWorkTabSelected(val isSendItIn: Boolean) : OrderStatusCardEvent()

    data object SeeOrderStatusClick : OrderStatusCardEvent()
}
