/*
 * Defines the confirmation screen's user actions; only the detail toggle carries a value.
 */
package com.valsaro.payment.ui.confirmation

sealed class ConfirmationEvent {
    class OnDetailClicked(val visible: Boolean) : ConfirmationEvent()
    object OnDoneClicked: ConfirmationEvent()
    object OnFeedbackClicked : ConfirmationEvent()
}
