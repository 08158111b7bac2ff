/*
 * Defines the closed set of inputs the enter-PIN flow reacts to: OnPinChanged carries the new
 * text, OnPagerAnalyticsEvent carries a page number, and the other taps are argument-free
 * singletons, so a `when` can cover every case.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin

internal sealed class HSIEnterPinEvent {

    data class OnPinChanged(val newPin : String) : HSIEnterPinEvent()

    object  OnHowDoFactoryResetClicked  : HSIEnterPinEvent()
    object OnFactoryResetClicked : HSIEnterPinEvent()
    object OnDontSeePinClicked : HSIEnterPinEvent()

    object OnSkipClicked : HSIEnterPinEvent()
    object OnContinueClicked : HSIEnterPinEvent()
    object OnTryAgainClicked : HSIEnterPinEvent()
    data class OnPagerAnalyticsEvent(val pageNum : Int) : HSIEnterPinEvent()
}
