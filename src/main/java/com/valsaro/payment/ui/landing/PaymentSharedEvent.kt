/*
 * Defines a closed set of events for the payment landing flow, so a `when` over PaymentSharedEvent
 * can cover every case without an else branch. Events that carry data are data classes compared by
 * value, while events without data are singleton objects shared by every sender.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

sealed class PaymentSharedEvent {

    data class OnLandingPaymentMethodSelected(
        val isSelected: Boolean = true
    ) : PaymentSharedEvent()

    /**
     * The paymentMethodList is nullable, so a receiver has to handle the case with no method; the
     * bank event below has the same shape.
     */
    data class OnNavigateToAddACard(
        val paymentMethodList: PaymentMethodList?,
        val isEditFlow: Boolean
    ) : PaymentSharedEvent()

    data class OnNavigateToAddABank(
        val paymentMethodList: PaymentMethodList?,
        val isEditFlow: Boolean
    ) : PaymentSharedEvent()

    object OnNavigateToChooseAPaymentMethod : PaymentSharedEvent()

    object OnPayBillButtonClicked : PaymentSharedEvent()

    data class ShowEnterAmount(
        val isShow: Boolean = false
    ) : PaymentSharedEvent()

    data class ShowToRestoreServiceBottomSheet(
        val isOpen: Boolean
    ) : PaymentSharedEvent()

    data class ShowPayFullBottomSheet(
        val isOpen: Boolean
    ) : PaymentSharedEvent()

    data class ShowBottomSheet(
        val isOpen: Boolean
    ) : PaymentSharedEvent()

    data class OnPaymentMethodOptionSelected(val index: Int) : PaymentSharedEvent()

    data class OnSelectAmountOptionSelected(
        val type: AmountSelectionType,
        val selectedAmount: String
    ) : PaymentSharedEvent()

    object OnEnterAmountContinueButton : PaymentSharedEvent()

    data class OtherAmountChanged(val updatedText: String) : PaymentSharedEvent()

    object OnClickContinueButton : PaymentSharedEvent()

    /**
     * This is a plain class, not a data class, so two instances with the same error type are not
     * equal and have no generated toString.
     */
    class OnPayBillErrorAlertPosClick(val paymentErrorType: PaymentErrorType) :
        PaymentSharedEvent()

    object OnPayBillErrorAlertNegClick : PaymentSharedEvent()
}
