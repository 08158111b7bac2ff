/*
 * Declares the events for the purchase summary view model; checkout click is the only one.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

sealed class PurchaseSummaryEvent {
    class onCheckOutClick : PurchaseSummaryEvent()
}
