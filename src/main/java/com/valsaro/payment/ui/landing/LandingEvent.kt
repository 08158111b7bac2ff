/*
 * Three user actions the landing screen can report, each a stateless object.
 */
package com.valsaro.payment.ui.landing

sealed class LandingEvent {
    object ShowTermsAndConditionBottomSheet : LandingEvent()
    object DismissTermsAndConditionBottomSheet : LandingEvent()
    object OnPaymentArrangementClicked : LandingEvent()
}
