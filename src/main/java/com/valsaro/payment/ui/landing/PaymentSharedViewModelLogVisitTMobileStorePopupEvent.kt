/*
 * Records the analytics event for the popup telling the user to visit a store or call.
 */
package com.valsaro.payment.ui.landing

internal fun PaymentSharedViewModel.logVisitTMobileStorePopupEvent() {
    analyticsManager.trackOtpPopup(label = "Visit a Northwind Store or Call Popup", otpEventName = "Visit a Northwind Store or Call")
}
