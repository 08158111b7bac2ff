/*
 * Defines a closed set of event types for adding a bank. Text-change events carry the new string,
 * focus events carry no data, toggles carry a Boolean, and the back event may carry a Context.
 * Because the class is sealed, a `when` over it can cover every case.
 */
package com.valsaro.payment.ui.addabank

import android.content.Context

sealed class AddABankEvent {
    data class OnFirstNameChanged(val updatedText: String) : AddABankEvent()
    /**
     * As an object, every focus event of this kind is the same single instance.
     */
    object OnFirstNameFocusChanged : AddABankEvent()
    data class OnLastNameChanged(val updatedText: String) : AddABankEvent()
    object OnLastNameFocusChanged : AddABankEvent()
    data class OnNickNameChanged(val updatedText: String) : AddABankEvent()
    data class NameOnBankChanged(val updatedText: String) : AddABankEvent()
    object NameOnBankFocusChanged : AddABankEvent()
    data class OnAccountNumberChanged(val accountNumber: String) : AddABankEvent()
    data class OnRoutingNumberChanged(val routingNumber: String) : AddABankEvent()
    object OnRoutingNumberFocusChanged : AddABankEvent()
    object OnAccountNumberFocusChanged : AddABankEvent()
    object OnNickNameFocusChanged : AddABankEvent()
    data class SaveDefaultSelected(val isSelected: Boolean) : AddABankEvent()
    data class SaveMyWalletSelected(val isSelected: Boolean) : AddABankEvent()
    /**
     * This is a plain class, not a data class, so two instances with the same `positive` value are
     * not equal.
     */
    class OnEditBankErrorAlertPosCtaClick(val positive: Boolean) : AddABankEvent()
    object OnEditBankErrorAlertNegCtaClick : AddABankEvent()
    object OnContinueClicked : AddABankEvent()
    /**
     * `context` defaults to null, so this event can be created without one.
     */
    data class OnBackClicked(val context: Context? = null) : AddABankEvent()
    object ShowDeleteBankCardAlert : AddABankEvent()
    data class ShowAccountHelpBottomSheet(val isShowAccountHelpBottomSheet: Boolean) : AddABankEvent()
}
