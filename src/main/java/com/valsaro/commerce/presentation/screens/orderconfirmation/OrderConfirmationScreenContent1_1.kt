/*
 * Sends one GetConfirmationData event through onEvent per call, never suspending itself.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

suspend fun OrderConfirmationScreenContent1_1(onEvent: (OrderConfirmationEvent) -> Unit) {
    onEvent(OrderConfirmationEvent.GetConfirmationData ) }
